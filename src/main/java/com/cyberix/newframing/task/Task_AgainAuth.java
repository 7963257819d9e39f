/*
 * Resubmits authentication details to ry/againAuth.do, taking the organization id and user id from
 * stored config and the seven remaining values from the public fields. It builds the same
 * parameter set as Task_Auth and differs only in the endpoint path.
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

public class Task_AgainAuth extends BaseRequestor {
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
		// The id is stored under the config key organizationId but is sent under the parameter
		// name orgId.
		String orgId = FrmDBService.getConfigValue("organizationId");
		String userId = FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("userId", userId));
		// The seven field values follow in a fixed order, sent under their field names and passed
		// through unchanged.
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("sfz", sfz));
		params.add(new BasicNameValuePair("positiveSfz", positiveSfz));
		params.add(new BasicNameValuePair("backSfz", backSfz));
		params.add(new BasicNameValuePair("license", license));
		params.add(new BasicNameValuePair("licenseImg", licenseImg));
		return CommnAction.request(params, "ry/againAuth.do");
	}
}
