/*
 * Wraps the caller's replyId as the only pair and passes it with circle/delReply.do to
 * CommnAction.request. It returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelReply extends BaseRequestor{

	public String replyId;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("replyId", replyId));
		return CommnAction.request(param, "circle/delReply.do");
	}

}
