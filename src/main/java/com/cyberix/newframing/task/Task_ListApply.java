/*
 * Sends the caller's orgId to "amage/listApply.do" and returns CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListApply extends BaseRequestor {
	/**
	 * The only parameter; it is not checked for null or empty.
	 */
	public String orgId;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		arry.add(new BasicNameValuePair("orgId", orgId));
		String listApply = "amage/listApply.do";
		return CommnAction.request(arry, listApply);
	}

	

}
