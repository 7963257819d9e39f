/*
 * Sends seven caller-set string fields to regist/registgov.do through CommnAction.request, each as
 * one pair named after its field, and returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_RegistGov extends BaseRequestor {
	public String phone;
	public String name;
	public String orgId;
	public String departmentId;
	public String vercode;
	public String pwd;
	public String userName;

	@Override
	public Object execute() {
		// Pairs follow declaration order; unlike the farm and person variants there is no
		// areacode, and orgId and departmentId are sent instead.
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("phone", phone));
		urlParams.add(new BasicNameValuePair("name", name));
		urlParams.add(new BasicNameValuePair("orgId", orgId));
		urlParams.add(new BasicNameValuePair("departmentId", departmentId));
		urlParams.add(new BasicNameValuePair("vercode", vercode));
		urlParams.add(new BasicNameValuePair("pwd", pwd));
		urlParams.add(new BasicNameValuePair("userName", userName));
		return CommnAction.request(urlParams, "regist/registgov.do");
	}

}
