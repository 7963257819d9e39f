/*
 * Sends a feedback entry for one supply-demand record to supply/feedbacknew.do through
 * CommnAction.request and returns whatever that call returns. The caller fills the four public
 * fields first, and execute adds the stored userId itself.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_FeedBack extends BaseRequestor {

    public String supplydemandId;

    public String orgId;

    public String feed;

    public String parentDepart;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("supplydemandId", supplydemandId));
        nvs.add(new BasicNameValuePair("orgId", orgId));
        nvs.add(new BasicNameValuePair("feed", feed));
        nvs.add(new BasicNameValuePair("parentDepart", parentDepart));
        // The user id comes from stored configuration rather than from a field, so callers cannot
        // override it.
        String userId = FrmDBService.getConfigValue("userId");
        nvs.add(new BasicNameValuePair("userId", userId));
        return CommnAction.request(nvs, "supply/feedbacknew.do");
    }


}
