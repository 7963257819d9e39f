/*
 * Posts the configured user id to ry/signin.do and returns the JSON string from
 * CommnAction.request; the task has no fields, so nothing needs to be set before execute.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Signin extends BaseRequestor {
	
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		String json = CommnAction.request(data, "ry/signin.do");
		return json;
	}

}
