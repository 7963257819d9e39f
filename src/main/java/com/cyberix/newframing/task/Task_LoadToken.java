/*
 * Requests a token of the caller-set type. execute sends "type" as the only parameter through
 * CommnAction.requestBX to "basis/loadToken.do" and returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadToken extends BaseRequestor {
	public String type;
	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("type", type));
		return CommnAction.requestBX(parms,"basis/loadToken.do");
	}
}
