/*
 * Sends bespokeId and state to apply/revokeBespoke.do through CommnAction.request and returns that
 * call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_RevokeBespoke extends BaseRequestor {
	public String bespokeId;
	/**
	 * The caller chooses the state and it is passed through as is; this task does not fix it to
	 * any value.
	 */
	public String state;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("bespokeId", bespokeId));
		urlParams.add(new BasicNameValuePair("state", state));
		return CommnAction.request(urlParams, "apply/revokeBespoke.do");
	}

}
