/*
 * Requests a buy entry. execute sends the caller-set buyId field as the only "buyId" parameter to
 * CommnAction.request on "farmbuysell/loadBuy.do" and returns that call's result as is.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadBuyDetail extends BaseRequestor {
	public String buyId;
	


	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("buyId", buyId));
		return CommnAction.request(parms,"farmbuysell/loadBuy.do");
	}
}
