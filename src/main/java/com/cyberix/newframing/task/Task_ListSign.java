/*
 * Sends the caller-set userId as the only parameter to ry/listSign.do through CommnAction.request
 * and returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListSign extends BaseRequestor {
	/**
	 * This value is not read from config; the caller must set it before execute.
	 */
	public String userId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			params.add(new BasicNameValuePair("userId", userId));
		}
		return CommnAction.request(params, "ry/listSign.do");
	}

}
