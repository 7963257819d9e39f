/*
 * Sends the caller-set userSfz as the single "userSfz" parameter through CommnAction.requestBX,
 * rather than request or requestPet, to "policyFront/loadPolicyFromPicc.do". It returns that
 * call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadPolicyFromPicc extends BaseRequestor {
	public String userSfz;
	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("userSfz", userSfz));
		return CommnAction.requestBX(parms,"policyFront/loadPolicyFromPicc.do");
	}
}
