/*
 * Sends the orgId and stockId fields, in that order, as parameters of the same names to
 * CommnAction.request on "org/loadOrgXM.do" and returns that call's result. Either value is null
 * if the caller leaves it unset.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadOrgXM extends BaseRequestor {
	public String orgId;
	public String stockId;

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("orgId", orgId));
		parms.add(new BasicNameValuePair("stockId", stockId));
		return CommnAction.request(parms, "org/loadOrgXM.do");
	}
}
