/*
 * Requests "ry/listByBm.do" with a departmentId and a fuzzy search string from the caller, and
 * returns CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：部门员工列表
 */
public class Task_ListByBm extends BaseRequestor {
	public String departmentId;
	/**
	 * Sent as given, so an empty string is still added as a parameter.
	 */
	public String fuzzy;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		arry.add(new BasicNameValuePair("departmentId", departmentId));
		arry.add(new BasicNameValuePair("fuzzy", fuzzy));
		String listByBm = "ry/listByBm.do";
		return CommnAction.request(arry, listByBm);
	}
}
