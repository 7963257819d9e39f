/*
 * Posts one address record's fields to produceorder/updateAddress.do and returns the JSON string
 * from CommnAction.request. Every field is set by the caller, and none comes from the stored
 * config.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_UpdateAddress extends BaseRequestor {
	
	public String addressId;
	
	public String consignee;
	
	public String address;
	
	public String phone;
	
	/**
	 * isMain and isdel are Strings sent verbatim; the task neither checks nor converts them.
	 */
	public String isMain;
	
	public String isdel;
	

	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("addressId", addressId));
		data.add(new BasicNameValuePair("consignee", consignee));
		data.add(new BasicNameValuePair("address", address));
		data.add(new BasicNameValuePair("phone", phone));
		data.add(new BasicNameValuePair("isMain", isMain));
		data.add(new BasicNameValuePair("isdel", isdel));
		String json = CommnAction.request(data, "produceorder/updateAddress.do");
		return json;
	}

}
