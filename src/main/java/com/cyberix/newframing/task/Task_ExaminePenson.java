/*
 * Sends orgId, userId and state to CommnAction.request under amage/examinePenson.do and returns
 * its result unchanged. All three are set by the caller rather than read from stored config.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ExaminePenson extends BaseRequestor{

	public String orgId;
	public String userId;
	public String state;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("orgId",orgId));
		param.add(new BasicNameValuePair("userId",userId));
		param.add(new BasicNameValuePair("state",state));
		return CommnAction.request(param, "amage/examinePenson.do");
	}

}
