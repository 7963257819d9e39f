/*
 * Requests doctor types. execute sends an empty parameter list to CommnAction.requestPet for
 * "user/loadDoctorType.do" and hands back whatever that returns.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_LoadDoctorType extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		return CommnAction.requestPet(parms,"user/loadDoctorType.do");
	}

}
