/*
 * Submits authentication details to ry/auth.do, combining the stored organization and user ids
 * with seven caller-set values; apart from the path it sends the same request as Task_AgainAuth.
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
 * 参数：type name sfz positiveSfz backSfz license licenseImg
 */

public class Task_Auth extends BaseRequestor {
	public String type;
	public String name;
	public String sfz;
	public String positiveSfz;
	public String backSfz;
	public String license;
	public String licenseImg;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Both ids are read from config on every execute, and the value under organizationId is
		// sent under the name orgId.
		String orgId = FrmDBService.getConfigValue("organizationId");
		String userId = FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("userId", userId));
		// Field values are passed through in a fixed order without change, and the names sent
		// match the field names.
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("sfz", sfz));
		params.add(new BasicNameValuePair("positiveSfz", positiveSfz));
		params.add(new BasicNameValuePair("backSfz", backSfz));
		params.add(new BasicNameValuePair("license", license));
		params.add(new BasicNameValuePair("licenseImg", licenseImg));
		return CommnAction.request(params, "ry/auth.do");
	}
}
