/*
 * Calls CommnAction.request for expert/listField.do with an empty parameter list and returns
 * whatever it yields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_ListField extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
		}
		// The class has no fields, so every run sends the same empty list.
		return CommnAction.request(params, "expert/listField.do");
	}

}
