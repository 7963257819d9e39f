/*
 * Loads one supply record from supply/load.do, sending the caller-set supplyId together with the
 * user id read from stored configuration, and returns the result of CommnAction.request unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetLoad extends BaseRequestor {

    public String supplyId;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("supplyId", supplyId));
        // The user id is read at call time rather than taken from a field.
        String userId = FrmDBService.getConfigValue("userId");
        nvs.add(new BasicNameValuePair("userId", userId));
        return CommnAction.request(nvs, "supply/load.do");
    }


}
