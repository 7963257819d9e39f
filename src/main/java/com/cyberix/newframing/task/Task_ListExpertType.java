/*
 * Requests expert/listExperttype.do through CommnAction.request with an empty parameter list and
 * returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_ListExpertType extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
		}
		// Nothing is added, so request always receives an empty list.
		return CommnAction.request(params, "expert/listExperttype.do");
	}

}
