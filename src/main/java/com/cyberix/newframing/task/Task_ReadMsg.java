/*
 * Sends the single noticeId field to msg/readmsg.do through CommnAction.request and returns that
 * call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ReadMsg extends BaseRequestor {
	/**
	 * Must be set before execute; if left null it is still sent, as a null-valued pair.
	 */
	public String noticeId;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("noticeId", noticeId));
		return CommnAction.request(urlParams, "msg/readmsg.do");
	}

}
