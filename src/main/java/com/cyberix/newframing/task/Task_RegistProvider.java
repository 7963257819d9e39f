/*
 * Sends ten caller-set string fields to regist/registprovider.do through CommnAction.request and
 * returns that call's result; it carries the most parameters of the registration tasks here.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_RegistProvider extends BaseRequestor {
	public String phone;
	public String name;
	public String vercode;
	public String pwd;
	public String areacode;
	public String orgName;
	public String recordNo;
	public String products;
	public String servicekind;
	public String userName;

	@Override
	public Object execute() {
		// Pairs go in declaration order, phone first and userName last; beyond the fields shared
		// with the person variant it adds orgName, recordNo, products and servicekind, all passed
		// through unchanged.
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("phone", phone));
		urlParams.add(new BasicNameValuePair("name", name));
		urlParams.add(new BasicNameValuePair("vercode", vercode));
		urlParams.add(new BasicNameValuePair("pwd", pwd));
		urlParams.add(new BasicNameValuePair("areacode", areacode));
		urlParams.add(new BasicNameValuePair("orgName", orgName));
		urlParams.add(new BasicNameValuePair("recordNo", recordNo));
		urlParams.add(new BasicNameValuePair("products", products));
		urlParams.add(new BasicNameValuePair("servicekind", servicekind));
		urlParams.add(new BasicNameValuePair("userName", userName));
		return CommnAction.request(urlParams, "regist/registprovider.do");
	}

}
