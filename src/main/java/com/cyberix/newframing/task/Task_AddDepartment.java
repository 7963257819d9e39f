/*
 * Sends the orgId and departmentName fields to amage/addDepartment.do and returns whatever
 * CommnAction.request gives back.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参数：orgId departmentName
 */
public class Task_AddDepartment extends BaseRequestor {
	public String orgId;
	public String departmentName;

	/**
	 * Both values must be set on the fields before execute runs; they are passed through
	 * unchanged, with nothing read from stored config.
	 */
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("departmentName", departmentName));
		return CommnAction.request(params, "amage/addDepartment.do");
	}
}
