/*
 * Collects beatDownId and supplyId from the caller and three stored config values: userId,
 * organizationId and sideId. These go into name-value pairs for CommnAction.request with
 * supply/confirmzz.do, and its result is returned unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Confirmzz extends BaseRequestor{

	public String beatDownId;
	public String supplyId;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("beatDownId", beatDownId));
		param.add(new BasicNameValuePair("supplyId", supplyId));
		String id = FrmDBService.getConfigValue("userId");
		String orgid = FrmDBService.getConfigValue("organizationId");
		String sideid = FrmDBService.getConfigValue("sideId");
		// The stored sideId goes out under the name site, and organizationId under orgId. The
		// pairs are sent in the order of the add calls.
		param.add(new BasicNameValuePair("site", sideid));
		param.add(new BasicNameValuePair("userId", id));
		param.add(new BasicNameValuePair("orgId", orgid));
		return CommnAction.request(param, "supply/confirmzz.do");
	}

}
