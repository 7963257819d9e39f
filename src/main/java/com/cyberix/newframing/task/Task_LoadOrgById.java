/*
 * Requests an organisation by orgId through CommnAction.requestPet, not CommnAction.request, on
 * "org/loadOrgById.do". The result of that call is returned unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadOrgById extends BaseRequestor {
	public String orgId;
	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("orgId", orgId));
		return CommnAction.requestPet(parms,"org/loadOrgById.do");
	}
}
