/*
 * Sends six caller-set string fields to regist/registPerson.do through CommnAction.request and
 * returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_RegistPerson extends BaseRequestor {
	public String phone;
	public String name;
	public String vercode;
	public String pwd;
	public String areacode;
	public String userName;

	@Override
	public Object execute() {
		// Pairs are added in declaration order; the set equals the farm variant's minus orgName
		// and kindId. Values are not checked, so an unset field travels as a null-valued pair.
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("phone", phone));
		urlParams.add(new BasicNameValuePair("name", name));
		urlParams.add(new BasicNameValuePair("vercode", vercode));
		urlParams.add(new BasicNameValuePair("pwd", pwd));
		urlParams.add(new BasicNameValuePair("areacode", areacode));
		urlParams.add(new BasicNameValuePair("userName", userName));
		return CommnAction.request(urlParams, "regist/registPerson.do");
	}

}
