/*
 * Posts an organization id and a user id to amage/signOut.do and returns the JSON string from
 * CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SignOut extends BaseRequestor {
	
	public String orgId;
	
	public String userId;
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// Both ids come from caller-set fields, not the stored config, so they must be set before
		// execute.
		data.add(new BasicNameValuePair("orgId", orgId));
		data.add(new BasicNameValuePair("userId", userId));
		String json = CommnAction.request(data, "amage/signOut.do");
		return json;
	}

}
