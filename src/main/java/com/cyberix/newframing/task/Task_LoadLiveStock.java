/*
 * Requests the livestock of one organisation, narrowed by type. execute sends orgId and type as
 * parameters of the same names to CommnAction.request on "org/loadLiveStock.do" and returns its
 * result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadLiveStock extends BaseRequestor {
	public String orgId;
	public String type;

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("orgId", orgId));
		parms.add(new BasicNameValuePair("type", type));
		return CommnAction.request(parms, "org/loadLiveStock.do");
	}
}
