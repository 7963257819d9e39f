/*
 * Sends userName, verCode, newPwd and phone to ry/resetPwd.do through CommnAction.request and
 * returns that call's result; no stored config value is involved.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ResetPwd extends BaseRequestor {
	public String userName;
	/**
	 * The pair is named verCode here, while the registration tasks send vercode; pair names go out
	 * exactly as written.
	 */
	public String verCode;
	public String newPwd;
	public String phone;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("userName", userName));
		urlParams.add(new BasicNameValuePair("verCode", verCode));
		urlParams.add(new BasicNameValuePair("newPwd", newPwd));
		urlParams.add(new BasicNameValuePair("phone", phone));
		return CommnAction.request(urlParams, "ry/resetPwd.do");
	}

}
