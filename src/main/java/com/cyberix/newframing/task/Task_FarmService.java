/*
 * Calls CommnAction.request with an empty parameter list and the path amage/farmService.do,
 * returning whatever it returns. The task has no fields to set.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_FarmService extends BaseRequestor{

	@Override
	public Object execute() {
		List<NameValuePair> params=new ArrayList<>();
		return CommnAction.request(params, "amage/farmService.do");
	}

}
