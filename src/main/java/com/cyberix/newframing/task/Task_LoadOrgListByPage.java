/*
 * Calls CommnAction.requestPet on "org/loadOrgListByPage.do" with an empty parameter list, so no
 * page number or size is sent, and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_LoadOrgListByPage extends BaseRequestor {


	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		return CommnAction.requestPet(parms,"org/loadOrgListByPage.do");
	}

}
