/*
 * Sends the messageId field and the stored user id to circle/collect.do.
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
 * 参数：messageId userId
 */
public class Task_Collect extends BaseRequestor {
	public String messageId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("messageId", messageId));
		// userId is read from the config key userId at execute time, so the caller sets only
		// messageId before running the task.
		String userId = FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("userId", userId));
		return CommnAction.request(params, "circle/collect.do");
	}
}
