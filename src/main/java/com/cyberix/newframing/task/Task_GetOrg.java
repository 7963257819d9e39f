/*
 * Searches organisations through regist/getorg.do by area code, organisation name and the lx
 * field, all set by the caller. No stored configuration is read, so the request depends only on
 * these three fields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetOrg extends BaseRequestor {
    public String orgName;
    public String areaCode;
    public String lx;


    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("areaCode", areaCode));
        nvs.add(new BasicNameValuePair("lx", lx));
        nvs.add(new BasicNameValuePair("orgName", orgName));
        return CommnAction.request(nvs, "regist/getorg.do");
    }
}
