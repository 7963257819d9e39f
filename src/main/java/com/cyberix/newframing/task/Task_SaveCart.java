/*
 * Sends the stored userId with six caller-set fields to shopingcart/saveCart.do through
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

public class Task_SaveCart extends BaseRequestor {
	public String sellOrg;
	public String produceForm;
	public String produceId;
	public String specId;
	/**
	 * total and money are strings sent unparsed; this task neither computes one from the other nor
	 * checks that they agree.
	 */
	public String total;
	public String money;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		// userId leads the list and is read from FrmDBService when execute runs; the caller-set
		// fields follow in declaration order.
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		urlParams.add(new BasicNameValuePair("sellOrg", sellOrg));
		urlParams.add(new BasicNameValuePair("produceForm", produceForm));
		urlParams.add(new BasicNameValuePair("produceId", produceId));
		urlParams.add(new BasicNameValuePair("specId", specId));
		urlParams.add(new BasicNameValuePair("total", total));
		urlParams.add(new BasicNameValuePair("money", money));
		return CommnAction.request(urlParams, "shopingcart/saveCart.do");
	}

}
