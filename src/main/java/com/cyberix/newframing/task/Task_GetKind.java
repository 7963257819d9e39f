/*
 * Requests the list from regist/getkind.do with an empty parameter list, so every call sends the
 * same request and the server alone decides the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Task_GetKind extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		return CommnAction.request(nvs, "regist/getkind.do");
	}

}
