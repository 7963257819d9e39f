/*
 * Requests a bespoke record. execute wraps the public bespokeId field as the single "bespokeId"
 * parameter and returns whatever CommnAction.request gives back for "apply/loadBespoke.do".
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadBespoke extends BaseRequestor {
	public String bespokeId;
	


	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("bespokeId", bespokeId));
		return CommnAction.request(parms,"apply/loadBespoke.do");
	}
}
