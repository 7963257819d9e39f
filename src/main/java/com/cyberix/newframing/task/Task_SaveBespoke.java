/*
 * Sends the stored userId and organizationId, then five caller-set fields, to apply/saveBespoke.do
 * through CommnAction.request and returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveBespoke extends BaseRequestor {
	public String applyitemId;
	public String consult;
	/**
	 * startTime and endTime are plain strings passed through unparsed; their format and their
	 * order relative to each other are not checked here.
	 */
	public String startTime;
	public String endTime;
	public String loan;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		// Both stored values are read at call time, so they reflect the config as it stands when
		// execute runs, not when the fields were set.
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		urlParams.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		urlParams.add(new BasicNameValuePair("applyitemId", applyitemId));
		urlParams.add(new BasicNameValuePair("consult", consult));
		urlParams.add(new BasicNameValuePair("startTime", startTime));
		urlParams.add(new BasicNameValuePair("endTime", endTime));
		urlParams.add(new BasicNameValuePair("loan", loan));
		return CommnAction.request(urlParams, "apply/saveBespoke.do");
	}

}
