/*
 * Assembles the amage/addprovider.do request from the stored user id and five caller-set fields:
 * areacode, orgName, recordNo, products and servicekind.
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
 * 参数：areacode orgName userId recordNo products servicekind
 */
public class Task_AddProvider extends BaseRequestor {
	public String areacode;
	public String orgName;
	public String recordNo;

	/**
	 * products and servicekind each go out as one string parameter, so any combining of several
	 * values has to be done by the caller.
	 */
	public String products;
	public String servicekind;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// userId is read from config, not taken from a field.
		String userId = FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("areacode", areacode));
		params.add(new BasicNameValuePair("orgName", orgName));
		params.add(new BasicNameValuePair("recordNo", recordNo));
		params.add(new BasicNameValuePair("products", products));
		params.add(new BasicNameValuePair("servicekind", servicekind));
		return CommnAction.request(params, "amage/addprovider.do");
	}
}
