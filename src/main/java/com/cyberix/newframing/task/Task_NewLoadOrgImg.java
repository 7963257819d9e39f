/*
 * Asks org/loadOrgImg.do for an organization's images using the orgId the caller assigns. Nothing
 * is read from configuration, so an unset orgId is sent as null.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_NewLoadOrgImg extends BaseRequestor{
	public String orgId;
	@Override
	public Object execute() {
		 List<NameValuePair> params = new ArrayList<NameValuePair>();
		 params.add(new BasicNameValuePair("orgId", this.orgId));
		return CommnAction.request(params, "org/loadOrgImg.do");
	}

}
