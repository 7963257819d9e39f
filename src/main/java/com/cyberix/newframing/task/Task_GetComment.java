/*
 * Loads comments from content/getComment.do for a notice or an article. Both caller-set ids are
 * sent on every call, set or not, and no stored user id is added.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetComment extends BaseRequestor {

    public String noticeId;

    public String articleId;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("noticeId", noticeId));
        nvs.add(new BasicNameValuePair("articleId", articleId));
        return CommnAction.request(nvs, "content/getComment.do");
    }
}
