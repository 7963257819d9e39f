/*
 * Requests a circle for a user. execute sends two parameters to CommnAction.request on
 * "circle/loadCircle.do" and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadCircle extends BaseRequestor {
	public String circleId;
	
	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		// userId is not a field here; it is read from stored configuration through FrmDBService
		// each time execute runs.
		parms.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		parms.add(new BasicNameValuePair("circleId", circleId));
		return CommnAction.request(parms,"circle/loadCircle.do");
	}
}
