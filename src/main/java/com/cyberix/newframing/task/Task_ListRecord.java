/*
 * Sends a caller-set supplydemandId plus the stored user and organization ids to
 * supply/listRecord.do through CommnAction.request and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListRecord extends BaseRequestor {
	public String supplydemandId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			params.add(new BasicNameValuePair("supplydemandId", supplydemandId));
			// Both ids are fetched from config at call time; the organization id is read under the
			// config key organizationId but sent under the parameter name orgId.
			params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
			params.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		}
		return CommnAction.request(params, "supply/listRecord.do");
	}

}
