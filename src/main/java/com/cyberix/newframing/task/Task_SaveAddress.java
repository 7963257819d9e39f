package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveAddress extends BaseRequestor {
	public String consignee;
	public String address;
	public String phone;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		// userId comes from stored config when execute runs. consignee, address and phone are sent
		// unchecked, nulls included.
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		urlParams.add(new BasicNameValuePair("consignee", consignee));
		urlParams.add(new BasicNameValuePair("address", address));
		urlParams.add(new BasicNameValuePair("phone", phone));
		return CommnAction.request(urlParams, "produceorder/saveAddress.do");
	}

}
