/*
 * Calls supply/unreadpenditem.do for the configured organization, user and department and returns
 * the JSON string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_UnReadpendItem extends BaseRequestor {
	

	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// The task has no fields: all three ids are read from the stored config at execute time,
		// so the request follows whoever is configured then.
		data.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		data.add(new BasicNameValuePair("departmentId", FrmDBService.getConfigValue("departmentId")));
		String json = CommnAction.request(data, "supply/unreadpenditem.do");
		return json;
	}

}
