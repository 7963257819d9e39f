/*
 * Sends the stored user id and organization id together with the targetId field to
 * budget/apply.do.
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
 * 参数：userId orgId targetId
 */
public class Task_Apply extends BaseRequestor {
	public String targetId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Both ids are looked up in config inline; the organization id is stored under
		// organizationId but sent as orgId, so the caller sets only targetId.
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		params.add(new BasicNameValuePair("targetId", targetId));
		return CommnAction.request(params, "budget/apply.do");
	}
}
