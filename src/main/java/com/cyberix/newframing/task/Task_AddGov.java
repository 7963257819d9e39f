/*
 * Sends the stored user id together with the orgId and departmentId fields to amage/addgov.do and
 * returns the result of CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参数：userId orgId departmentId
 */
public class Task_AddGov extends BaseRequestor {
	public String orgId;
	public String departmentId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Read from config at call time, so only orgId and departmentId need to be set by the
		// caller.
		String userId = FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("departmentId", departmentId));
		return CommnAction.request(params, "amage/addgov.do");
	}
}
