/*
 * Passes the caller's diplomaId as the only pair to CommnAction.request with the path
 * ry/delDiploma.do. It returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelDiploma extends BaseRequestor{

	public String diplomaId;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("diplomaId", diplomaId));
		return CommnAction.request(param, "ry/delDiploma.do");
	}

}
