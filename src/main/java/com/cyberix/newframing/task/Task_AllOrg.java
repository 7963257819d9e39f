/*
 * Queries org/allorg.do with the stored organization id and the areaCode field.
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
 * 参数：orgId areaCode
 */
public class Task_AllOrg extends BaseRequestor {
	public String areaCode;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// orgId is taken from the config key organizationId at execute time, so only areaCode has
		// to be set before the call.
		String orgId = FrmDBService.getConfigValue("organizationId");
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("areaCode", areaCode));
		return CommnAction.request(params, "org/allorg.do");
	}
}
