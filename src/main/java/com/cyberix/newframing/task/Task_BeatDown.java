/*
 * Posts content for a supply/demand entry to supply/beatdown.do, sending supplydemandId and
 * content from the fields and the user, organization and site ids from stored config.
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
 * 参数：supplydemandId content userId orgId site
 */
public class Task_BeatDown extends BaseRequestor {
	public String content;
	public String price;
	public String supplydemandId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("supplydemandId", supplydemandId));
		params.add(new BasicNameValuePair("content", content));
		// The three ids are read from config after the two field values have been added, so the
		// field values come first in the request.
		String userId = FrmDBService.getConfigValue("userId");
		String orgId = FrmDBService.getConfigValue("organizationId");
		// The value stored under the config key sideId is sent under the parameter name site.
		String sideId = FrmDBService.getConfigValue("sideId");
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("site", sideId));
		return CommnAction.request(params, "supply/beatdown.do");
	}
}
