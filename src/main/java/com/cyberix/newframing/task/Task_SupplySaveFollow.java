/*
 * Posts a supply id with the configured user and organization ids to supply/saveFollow.do and
 * returns the JSON string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SupplySaveFollow extends BaseRequestor {
	
	/**
	 * This is the only caller-set input; the two ids are read from the stored config when execute
	 * runs.
	 */
	public String supplyId;
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("supplyId", supplyId));
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		data.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		String json = CommnAction.request(data, "supply/saveFollow.do");
		return json;
	}

}
