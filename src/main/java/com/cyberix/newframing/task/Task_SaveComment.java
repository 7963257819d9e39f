/*
 * Sends a comment as four pairs, in this order: the stored "userId" config value, then the
 * noticeId, articleId and comment fields. They go to "content/saveComment.do" through
 * CommnAction.request, and its result is returned.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存评论
 * @param comment
 * @param noticeId
 * @param articleId
 */
public class Task_SaveComment extends BaseRequestor{
	public String comment;
	public String noticeId;
	public String articleId;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only the user id is read from config. The other three values are the public fields
		// exactly as set before execute.
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("noticeId", noticeId));
		params.add(new BasicNameValuePair("articleId", articleId));
		params.add(new BasicNameValuePair("comment", comment));
		return CommnAction.request(params, "content/saveComment.do");
	}

}
