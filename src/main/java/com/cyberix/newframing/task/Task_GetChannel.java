/*
 * Fetches top-level channels for the stored site from channel/getfirstchannel.do. The task has no
 * fields, so each call depends only on stored configuration.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetChannel extends BaseRequestor {


    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        // The stored sideId is sent as lowercase sideid, whereas Task_Forward and Task_GetIndexBuy
        // send it as site.
        nvs.add(new BasicNameValuePair("sideid", FrmDBService
                .getConfigValue("sideId")));
        return CommnAction.request(nvs, "channel/getfirstchannel.do");
    }

}
