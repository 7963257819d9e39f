/*
 * Sends the penditemId field, and nothing else, to supply/readpenditem.do through
 * CommnAction.request and returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Readpenditem extends BaseRequestor {
	/**
	 * Read only in execute, so set it first; a null value is still sent as a pair.
	 */
	public String penditemId;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("penditemId", penditemId));
		return CommnAction.request(urlParams, "supply/readpenditem.do");
	}

}
