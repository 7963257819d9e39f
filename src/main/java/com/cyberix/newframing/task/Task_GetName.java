/*
 * Looks up a name from ry/getname.do for the caller-set userId. Unlike most tasks here, it does
 * not read the stored user id, so any user id can be queried.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetName extends BaseRequestor {

    public String userId;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("userId", userId));
        return CommnAction.request(nvs, "ry/getname.do");
    }
}
