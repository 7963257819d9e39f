/*
 * Fetches the app menu from basis/getAppMenu.do for the stored user, passing the caller-set fields
 * lx and zl unchanged alongside the user id read from configuration.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetMenu extends BaseRequestor {

	public String zl;

	public String lx;

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		// Read at call time from stored configuration.
		String userId = FrmDBService.getConfigValue("userId");
		nvs.add(new BasicNameValuePair("userId", userId));
		nvs.add(new BasicNameValuePair("lx", lx));
		nvs.add(new BasicNameValuePair("zl", zl));
		return CommnAction.request(nvs, "basis/getAppMenu.do");
	}

}
