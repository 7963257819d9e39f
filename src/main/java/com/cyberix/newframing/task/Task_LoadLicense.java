/*
 * Requests the licence data of one organisation. execute sends the orgId field as the single
 * "orgId" parameter to CommnAction.request on "org/loadlicense.do" and returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadLicense extends BaseRequestor {
	public String orgId;
	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("orgId", orgId));
		return CommnAction.request(parms,"org/loadlicense.do");
	}
}
