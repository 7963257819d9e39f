/*
 * Requests one produce sale. execute wraps the caller-set sellId as the single "sellId" parameter
 * and returns CommnAction.request's result for "buysell/loadProduceSell.do".
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadProduceSell extends BaseRequestor {
	public String sellId;
	

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("sellId", sellId));
		return CommnAction.request(parms,"buysell/loadProduceSell.do");
	}
}
