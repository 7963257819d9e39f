/*
 * Wraps the caller's circleId as the only pair and passes it to CommnAction.request with
 * circle/delCircle.do. It returns whatever comes back.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelCircle extends BaseRequestor{

	public String circleId;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("circleId",circleId));
		return CommnAction.request(param, "circle/delCircle.do");
	}

}
