/*
 * Passes the caller-set type field alone to apply/listtype.do through CommnAction.request and
 * returns what it yields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListType extends BaseRequestor {
	public String type;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// type is sent verbatim; a null value stays null.
			params.add(new BasicNameValuePair("type", type));
		}
		return CommnAction.request(params, "apply/listtype.do");
	}

}
