/*
 * Fetches area data for one code from area/getArea.do: the caller sets code, and execute passes it
 * as the only parameter to CommnAction.request and returns its result as is.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetArea extends BaseRequestor {

    public String code;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("code", code));
        return CommnAction.request(nvs, "area/getArea.do");
    }


}
