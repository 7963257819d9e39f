/*
 * Requests the list from org/orgkind.do with an empty parameter list, so there is nothing to set
 * before execute.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class Task_OrgKind extends BaseRequestor{

	@Override
	public Object execute() {
		return CommnAction.request(new ArrayList<NameValuePair>(), "org/orgkind.do");
	}

}
