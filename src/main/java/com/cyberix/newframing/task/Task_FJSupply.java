/*
 * Calls CommnAction.request with an empty parameter list and the path supply/fjsupply.do,
 * returning its result unchanged. No fields or config values are used.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_FJSupply extends BaseRequestor{

	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		return CommnAction.request(param, "supply/fjsupply.do");
	}

}
