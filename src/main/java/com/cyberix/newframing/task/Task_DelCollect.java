/*
 * Sends circleId from the caller together with the stored userId to CommnAction.request under
 * circle/delcollect.do and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelCollect extends BaseRequestor{

	public String circleId;
	@Override
	public Object execute() {
		List<NameValuePair> param =new ArrayList<>();
		param.add(new BasicNameValuePair("circleId", circleId));
		// userId is read fresh from stored config each time execute runs.
		String userId = FrmDBService.getConfigValue("userId");
		param.add(new BasicNameValuePair("userId", userId));
		return CommnAction.request(param, "circle/delcollect.do");
	}

}
