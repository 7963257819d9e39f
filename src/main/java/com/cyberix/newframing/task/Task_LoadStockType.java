/*
 * Requests stock types. execute sends an empty parameter list to CommnAction.request on
 * "org/loadStockType.do" and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_LoadStockType extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		return CommnAction.request(parms, "org/loadStockType.do");
	}
}
