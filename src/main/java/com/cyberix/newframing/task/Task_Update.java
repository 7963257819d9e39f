/*
 * Posts realName and headImg for the configured user to ry/update.do and returns the JSON string
 * from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Update extends BaseRequestor {
	
	public String realName;
	
	public String headImg;
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		// Both values are always added, even when left unset, so callers should fill in both
		// before execute.
		data.add(new BasicNameValuePair("realName", realName));
		data.add(new BasicNameValuePair("headImg", headImg));
		String json = CommnAction.request(data, "ry/update.do");
		return json;
	}

}
