/*
 * Passes the caller-set circleId and the stored user id to circle/listReply.do through
 * CommnAction.request and returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListReply extends BaseRequestor {
	public String circleId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// circleId goes first and is sent even when null; the user id from config follows.
			params.add(new BasicNameValuePair("circleId", circleId));
			params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		}
		return CommnAction.request(params, "circle/listReply.do");
	}

}
