/*
 * Sends the caller-set orgId as the only parameter to org/listLand.do through CommnAction.request
 * and returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListLand extends BaseRequestor {
	/**
	 * If left unset, this is null and is still sent as a pair.
	 */
	public String orgId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			params.add(new BasicNameValuePair("orgId", orgId));
		}
		return CommnAction.request(params, "org/listLand.do");
	}

}
