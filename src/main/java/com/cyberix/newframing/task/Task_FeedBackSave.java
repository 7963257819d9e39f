/*
 * Posts a general feedback message (name, phone and content) to feedback/save.do via
 * CommnAction.request and returns the result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_FeedBackSave extends BaseRequestor {

    public String userName;

    public String content;

    public String phone;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        // The user id is read from stored configuration at call time, so the request carries
        // whichever user is stored when execute runs.
        String userId = FrmDBService.getConfigValue("userId");
        nvs.add(new BasicNameValuePair("userId", userId));
        nvs.add(new BasicNameValuePair("userName", userName));
        nvs.add(new BasicNameValuePair("phone", phone));
        nvs.add(new BasicNameValuePair("content", content));
        return CommnAction.request(nvs, "feedback/save.do");
    }


}
