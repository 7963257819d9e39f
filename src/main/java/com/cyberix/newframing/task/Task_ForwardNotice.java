/*
 * Forwards a notice by posting the caller-set noticeId and noticeorg, plus the stored userId, to
 * content/forwardNotice.do.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ForwardNotice extends BaseRequestor {

    public String noticeId;

    public String noticeorg;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        // The user id is read inline from stored configuration rather than from a field, so it
        // matches the stored user at the moment execute runs.
        nvs.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
        nvs.add(new BasicNameValuePair("noticeId", noticeId));
        nvs.add(new BasicNameValuePair("noticeorg", noticeorg));
        return CommnAction.request(nvs, "content/forwardNotice.do");
    }


}
