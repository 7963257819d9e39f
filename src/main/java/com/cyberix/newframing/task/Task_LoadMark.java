/*
 * Calls CommnAction.requestPet on "ill/loadMark.do" with an empty parameter list and returns that
 * call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_LoadMark extends BaseRequestor {


	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		return CommnAction.requestPet(parms,"ill/loadMark.do");
	}

}
