/*
 * Posts the single userName field to "regist/sendVercode.do" through CommnAction.request and
 * returns whatever that call returns.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发送验证码
 * @param userName
 */
public class Task_SendVercode extends BaseRequestor{
	public String userName;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// userName is added as set, with no format check, so an empty or null value is passed on
		// unchanged.
		params.add(new BasicNameValuePair("userName", userName));
		return CommnAction.request(params, "regist/sendVercode.do");
	}

}
