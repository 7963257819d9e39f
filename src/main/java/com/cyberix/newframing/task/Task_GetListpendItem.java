/*
 * Requests one page of pending supply items of the caller-set type from supply/listpenditem.do,
 * scoped by three ids read from stored configuration: organisation, user and department.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetListpendItem extends BaseRequestor {

    public String type;

    public String pageno;

    public String pagesize;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        // organizationId is sent as orgId, while userId and departmentId keep their names. All
        // three are read fresh on each execute.
        nvs.add(new BasicNameValuePair("orgId", FrmDBService
                .getConfigValue("organizationId")));
        nvs.add(new BasicNameValuePair("type", type));
        nvs.add(new BasicNameValuePair("pagesize", pagesize));
        nvs.add(new BasicNameValuePair("pageno", pageno));
        nvs.add(new BasicNameValuePair("userId", FrmDBService
                .getConfigValue("userId")));
        nvs.add(new BasicNameValuePair("departmentId", FrmDBService
                .getConfigValue("departmentId")));


        return CommnAction.request(nvs, "supply/listpenditem.do");
    }


}
