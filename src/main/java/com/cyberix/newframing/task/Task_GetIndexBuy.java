/*
 * Loads the buy listing for the stored site from buysell/indexBuy.do. The task has no fields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetIndexBuy extends BaseRequestor {

    @Override
    public Object execute() {

        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        // The stored sideId config value is sent under the wire name site.
        nvs.add(new BasicNameValuePair("site", FrmDBService
                .getConfigValue("sideId")));
        return CommnAction.request(nvs, "buysell/indexBuy.do");

    }
}
