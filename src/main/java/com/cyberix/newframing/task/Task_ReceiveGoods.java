/*
 * Sends only the orderId field to produceorder/receiveGoods.do through CommnAction.request and
 * returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ReceiveGoods extends BaseRequestor {
	/**
	 * Unlike the reviseMoney and saveAddress tasks, this request carries no stored userId, just
	 * the order id.
	 */
	public String orderId;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("orderId", orderId));
		return CommnAction.request(urlParams, "produceorder/receiveGoods.do");
	}

}
