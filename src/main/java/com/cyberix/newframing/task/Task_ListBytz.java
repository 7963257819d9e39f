/*
 * Builds a two-pair parameter list from the caller-set orgId and fuzzy fields, passes it with the
 * path ry/listBytz.do to CommnAction.request, and returns that result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListBytz extends BaseRequestor {
	public String orgId;
	public String fuzzy;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// Both fields go in exactly as set, null included, with no trimming or check here.
			params.add(new BasicNameValuePair("orgId", orgId));
			params.add(new BasicNameValuePair("fuzzy", fuzzy));
		}
		return CommnAction.request(params, "ry/listBytz.do");
	}

}
