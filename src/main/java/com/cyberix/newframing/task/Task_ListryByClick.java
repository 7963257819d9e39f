/*
 * Sends the caller-set circleId as the only parameter to circle/listryByclick.do through
 * CommnAction.request and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListryByClick extends BaseRequestor {
	public String circleId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// Unlike the reply task, no user id is added.
			params.add(new BasicNameValuePair("circleId", circleId));
		}
		return CommnAction.request(params, "circle/listryByclick.do");
	}

}
