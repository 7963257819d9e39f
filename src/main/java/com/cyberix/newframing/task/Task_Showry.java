/*
 * Calls amage/showry.do for the configured organization and user and returns the JSON string from
 * CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Showry extends BaseRequestor {
	
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// No fields feed this request: both ids are read from the stored config at execute time,
		// so the result follows whichever user is configured then.
		data.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		String json = CommnAction.request(data, "amage/showry.do");
		return json;
	}

}
