/*
 * Fetches the main function list for the stored organisation from basis/getMainFuction.do. The
 * task has no fields and sends only the organizationId config value, renamed on the wire to orgId.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetMainFuction extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		nvs.add(new BasicNameValuePair("orgId", FrmDBService
				.getConfigValue("organizationId")));
		return CommnAction.request(nvs, "basis/getMainFuction.do");
	}

}
