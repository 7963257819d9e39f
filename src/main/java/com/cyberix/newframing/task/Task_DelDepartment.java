/*
 * Sends departmentId and orgId to CommnAction.request under amage/delDepartment.do and returns its
 * result unchanged. Both values come from the caller's fields, not from stored config.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelDepartment extends BaseRequestor{

	public String departmentId;
	public String orgId;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("departmentId", departmentId));
		param.add(new BasicNameValuePair("orgId", orgId));
		return CommnAction.request(param, "amage/delDepartment.do");
	}

}
