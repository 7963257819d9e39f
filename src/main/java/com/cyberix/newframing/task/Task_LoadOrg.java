/*
 * Requests one organisation by the caller-set orgId. The id is sent as the sole "orgId" parameter
 * to CommnAction.request on "org/loadOrg.do", and that call's result is returned.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadOrg extends BaseRequestor {

	public String orgId;
	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("orgId", orgId));
		return CommnAction.request(parms,"org/loadOrg.do");
	}

}
