/*
 * Sends the stored userId with caller-set orderId and money to produceorder/reviseMoney.do through
 * CommnAction.request and returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ReviseMoney extends BaseRequestor {
	public String orderId;
	/**
	 * Kept as a string and sent unparsed, so its format is whatever the caller supplies; no
	 * numeric check happens here.
	 */
	public String money;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		urlParams.add(new BasicNameValuePair("orderId", orderId));
		urlParams.add(new BasicNameValuePair("money", money));
		return CommnAction.request(urlParams, "produceorder/reviseMoney.do");
	}

}
