/*
 * Sends the messageId and replyId fields and the stored user id to circle/clicklike.do.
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
 * 参数：messageId replyId userId
 */
public class Task_ClickLike extends BaseRequestor {
	public String messageId;
	public String replyId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("messageId", messageId));
		// replyId is always included, even when it is null or empty, unlike the optional
		// parameters in Task_CircleSaveFollow.
		params.add(new BasicNameValuePair("replyId", replyId));
		// Read from config after both field values have been added, so userId is the last
		// parameter.
		String userId=FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("userId", userId));
		return CommnAction.request(params, "circle/clicklike.do");
	}
}
