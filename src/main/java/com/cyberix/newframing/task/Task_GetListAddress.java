/*
 * Lists the stored user's addresses from produceorder/listAddress.do. The only parameter is the
 * user id read from configuration when execute runs, so nothing needs to be set beforehand.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetListAddress extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		nvs.add(new BasicNameValuePair("userId", FrmDBService
				.getConfigValue("userId")));

		return CommnAction.request(nvs, "produceorder/listAddress.do");
	}


}
