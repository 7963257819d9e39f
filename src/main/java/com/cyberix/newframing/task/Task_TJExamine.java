/*
 * Posts a single caller-set examineId to examine/tjExamine.do and returns the JSON string from
 * CommnAction.request; no config values are involved.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_TJExamine extends BaseRequestor {
	
	public String examineId;
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("examineId", examineId));		
		String json = CommnAction.request(data, "examine/tjExamine.do");
		return json;
	}

}
