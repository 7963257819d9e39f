/*
 * Requests a paged statistics listing from statistics/fwlmtj.do, filtered by the caller-set area
 * code, organisation name, service kind and product. No stored configuration is read, so the
 * result depends only on the six public fields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Fwlmtj extends BaseRequestor {

    public String pageno;

    public String pagesize;

    public String orgName;

    public String areaCode;

    public String serviceKind;

    public String product;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        // Each field is added unconditionally, including unset ones, which leaves the handling of
        // empty values to CommnAction.request.
        nvs.add(new BasicNameValuePair("areaCode", areaCode));
        nvs.add(new BasicNameValuePair("pagesize", pagesize));
        nvs.add(new BasicNameValuePair("pageno", pageno));
        nvs.add(new BasicNameValuePair("product", product));
        nvs.add(new BasicNameValuePair("orgName", orgName));
        nvs.add(new BasicNameValuePair("serviceKind", serviceKind));

        return CommnAction.request(nvs, "statistics/fwlmtj.do");
    }


}
