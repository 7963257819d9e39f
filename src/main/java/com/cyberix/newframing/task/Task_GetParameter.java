/*
 * Sends sellId to "buysell/getParameter.do" via CommnAction.request and returns its result
 * unchanged; the caller must set sellId before execute runs.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetParameter extends BaseRequestor {
	/**
	 * Sent as is; a null or empty value is not filtered out here.
	 */
	public String sellId;
	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		arry.add(new BasicNameValuePair("sellId", sellId));
		String getParameter = "buysell/getParameter.do";
		return CommnAction.request(arry, getParameter);
	}

	
}
