/*
 * Queries org/childDepartment.do using only the orgId field set by the caller.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参数：orgId
 */
public class Task_ChildDepartment extends BaseRequestor {
	public String orgId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// orgId comes from the field here, not from the config value organizationId that several
		// other tasks read.
		params.add(new BasicNameValuePair("orgId", orgId));
		return CommnAction.request(params, "org/childDepartment.do");
	}
}
