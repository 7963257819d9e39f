/*
 * Requests one notice. execute wraps the caller-set noticeId as the single "noticeId" parameter
 * and returns CommnAction.request's result for "content/loadNotice.do".
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadNotice extends BaseRequestor {

	public String noticeId;
	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("noticeId", noticeId));
		return CommnAction.request(parms,"content/loadNotice.do");
	}

}
