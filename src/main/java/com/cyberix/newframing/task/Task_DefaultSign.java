/*
 * Sends the caller's signId and the stored userId to CommnAction.request under ry/defaultSign.do
 * and returns its result unchanged. signId must be set before execute runs.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DefaultSign extends BaseRequestor{

	public String signId;
	@Override
	public Object execute() {
		List<NameValuePair> param =new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("signId", signId));
		param.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		return CommnAction.request(param, "ry/defaultSign.do");
	}

}
