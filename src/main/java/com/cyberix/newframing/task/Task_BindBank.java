/*
 * Sends bank binding details to ry/bindbank.do, taking the organization and user ids from stored
 * config and type, bank, bankNo, bankUser and openbank from the fields.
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
 * 参数：orgId userId type bank bankNo bankUser openbank
 */

public class Task_BindBank extends BaseRequestor {
	public String type;
	public String bank;
	public String bankNo;
	public String bankUser;
	public String openbank;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Both ids are read fresh on each execute, and the value under organizationId is sent as
		// orgId.
		String orgId = FrmDBService.getConfigValue("organizationId");
		String userId = FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("userId", userId));
		// The five field values follow in declaration order and are sent unchanged under their
		// field names.
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("bank", bank));
		params.add(new BasicNameValuePair("bankNo", bankNo));
		params.add(new BasicNameValuePair("bankUser", bankUser));
		params.add(new BasicNameValuePair("openbank", openbank));
		return CommnAction.request(params, "ry/bindbank.do");
	}
}
