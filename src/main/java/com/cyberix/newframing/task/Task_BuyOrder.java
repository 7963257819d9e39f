/*
 * Sends the orderId field alone to produceorder/buyOrder.do and returns the response from
 * CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参数：orderId
 */
public class Task_BuyOrder extends BaseRequestor {
	public String orderId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// orderId is the only parameter, so the caller must set it before execute runs.
		params.add(new BasicNameValuePair("orderId", orderId));
		return CommnAction.request(params, "produceorder/buyOrder.do");
	}
}
