/*
 * Posts a caller-set areaCode to statistics/tjsup.do and returns the JSON string from
 * CommnAction.request; areaCode is sent as-is, with no checks.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Tjsup extends BaseRequestor {
	
	public String areaCode;
	

	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("areaCode", areaCode));
		String json = CommnAction.request(data, "statistics/tjsup.do");
		return json;
	}

}
