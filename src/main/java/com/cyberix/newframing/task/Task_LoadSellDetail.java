/*
 * Requests a sell entry by sellId. The id is sent as the only parameter to CommnAction.request on
 * "farmbuysell/loadSell.do", and that call's result is returned unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadSellDetail extends BaseRequestor {
	public String sellId;
	

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("sellId", sellId));
		return CommnAction.request(parms,"farmbuysell/loadSell.do");
	}
}
