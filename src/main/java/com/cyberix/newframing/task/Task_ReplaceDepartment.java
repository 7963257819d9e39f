/*
 * Sends departmentId, orgId and userId to amage/replaceDepartment.do through CommnAction.request
 * and returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ReplaceDepartment extends BaseRequestor {
	public String departmentId;
	public String orgId;
	/**
	 * Here userId is a caller-set field rather than the stored config value other tasks read, so
	 * it can name a user other than the stored one.
	 */
	public String userId;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("departmentId", departmentId));
		urlParams.add(new BasicNameValuePair("orgId", orgId));
		urlParams.add(new BasicNameValuePair("userId", userId));
		return CommnAction.request(urlParams, "amage/replaceDepartment.do");
	}

}
