/*
 * Sends a reply as three pairs to "circle/saveReply.do" through CommnAction.request: the stored
 * "userId", circleId and content.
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
 * 保存回复
 * @param circleId
 * @param content
 */
public class Task_SaveReply extends BaseRequestor{
	public String circleId;
	public String content;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The user id comes from config. Both fields are passed as set, nulls included.
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("content", content));
		return CommnAction.request(params, "circle/saveReply.do");
	}

}
