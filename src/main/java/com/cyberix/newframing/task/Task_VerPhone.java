/*
 * Asks the server to check a phone number. execute sends the phone field as the only parameter to
 * regist/verphone.do and returns the response string as is, leaving any reading of the result to
 * the caller.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @category 验证电话(接口)
 */
public class Task_VerPhone extends BaseRequestor {
	// 用户账户
	public String phone;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("phone", phone));
		String result = CommnAction.request(list, "regist/verphone.do");
		return result;
	}
}
