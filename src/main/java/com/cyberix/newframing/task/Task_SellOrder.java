/*
 * Sends only the orderId field, as one pair, to "produceorder/sellOrder.do" through
 * CommnAction.request and returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 卖家确认
 * @param orderId
 */
public class Task_SellOrder extends BaseRequestor{
	public String orderId;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// No user id is attached, so the order id is the only value in the request.
		params.add(new BasicNameValuePair("orderId", this.orderId));
		return CommnAction
		.request(params, "produceorder/sellOrder.do");
	}

}
