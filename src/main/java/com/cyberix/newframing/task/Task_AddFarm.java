/*
 * Builds the amage/addfarm.do request from the stored user id and the areacode, orgName and kindId
 * fields set by the caller.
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
 * 参数：areacode orgName userId kindId
 */
public class Task_AddFarm extends BaseRequestor {
	public String areacode;
	public String orgName;

	public String kindId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// userId is not a field: it is read from FrmDBService config under the key userId each
		// time execute runs, so it reflects whatever is stored at that moment.
		String userId = FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("areacode", areacode));
		params.add(new BasicNameValuePair("orgName", orgName));
		params.add(new BasicNameValuePair("kindId", kindId));
		return CommnAction.request(params, "amage/addfarm.do");
	}
}
