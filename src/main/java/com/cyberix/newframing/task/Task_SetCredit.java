/*
 * Posts an order's credit to produceorder/setCredit.do and returns the JSON string from
 * CommnAction.request; the caller must set orderId and credit before execute runs.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SetCredit extends BaseRequestor  {
	
	public String orderId;
	
	public String credit;
	
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// The user id is read from the stored config on every call, not held in a field.
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		data.add(new BasicNameValuePair("orderId", orderId));
		data.add(new BasicNameValuePair("credit", credit));
		String json = CommnAction.request(data, "produceorder/setCredit.do");
		return json;
	}

}
