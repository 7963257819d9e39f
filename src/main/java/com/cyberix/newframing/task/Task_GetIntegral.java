/*
 * Fetches the stored user's integral from ry/getIntegral.do, with the user id read from
 * configuration as the sole parameter. The task has no fields, so callers just create it and run
 * execute.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetIntegral extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		String userId = FrmDBService.getConfigValue("userId");
		nvs.add(new BasicNameValuePair("userId", userId));
		return CommnAction.request(nvs, "ry/getIntegral.do");
	}

}
