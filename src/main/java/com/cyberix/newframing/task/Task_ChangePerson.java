/*
 * Sends the orgId, userId and isorgduty fields to amage/changePerson.do.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参数：orgId userId isorgduty
 */
public class Task_ChangePerson extends BaseRequestor {
	public String orgId;
	/**
	 * Here userId is a field set by the caller rather than read from config, so it can name a user
	 * other than the stored one.
	 */
	public String userId;
	public String isorgduty;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("isorgduty", isorgduty));
		return CommnAction.request(params, "amage/changePerson.do");
	}
}
