/*
 * Requests one stock entry. execute sends the caller-set stockId as the only "stockId" parameter
 * to CommnAction.request on "org/loadOrgStock.do" and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadOrgStock extends BaseRequestor {
	public String stockId;

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("stockId", stockId));
		return CommnAction.request(parms, "org/loadOrgStock.do");
	}

}
