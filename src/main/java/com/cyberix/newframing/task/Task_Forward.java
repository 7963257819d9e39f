/*
 * Forwards a supply record through supply/forward.do. The caller sets supplyId and the three
 * short-named fields, and execute appends the site, user and organisation ids read from stored
 * configuration before handing the list to CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Forward extends BaseRequestor {

    public String supplyId;

    public String sh;

    public String zj;

    public String gg;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("supplyId", supplyId));
        nvs.add(new BasicNameValuePair("sh", sh));
        nvs.add(new BasicNameValuePair("zj", zj));
        nvs.add(new BasicNameValuePair("gg", gg));
        String userId = FrmDBService.getConfigValue("userId");
        // Config keys and wire names differ here: the stored sideId goes out as site and
        // organizationId goes out as orgId, so renaming either side breaks the pairing.
        String site = FrmDBService.getConfigValue("sideId");
        String orgId = FrmDBService.getConfigValue("organizationId");
        nvs.add(new BasicNameValuePair("site", site));
        nvs.add(new BasicNameValuePair("userId", userId));
        nvs.add(new BasicNameValuePair("orgId", orgId));
        return CommnAction.request(nvs, "supply/forward.do");
    }


}
