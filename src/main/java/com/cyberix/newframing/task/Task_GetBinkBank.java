/*
 * Requests bank records of the caller-set type for the stored organisation and user from
 * ry/getbinkbank.do, returning the result of CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetBinkBank extends BaseRequestor {

	public String type;

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		// The stored organizationId config value is sent under the shorter wire name orgId.
		nvs.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		nvs.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		nvs.add(new BasicNameValuePair("type", type));
		return CommnAction.request(nvs, "ry/getbinkbank.do");
	}

}
