/*
 * Sends eight caller-set string fields to regist/registfarm.do through CommnAction.request, each
 * as one pair named after its field, and returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_RegistFarm extends BaseRequestor {
	public String phone;
	public String name;
	public String vercode;
	public String pwd;
	public String areacode;
	public String orgName;
	public String userName;
	public String kindId;

	@Override
	public Object execute() {
		// Pairs follow declaration order except that kindId is added before userName; nothing here
		// checks or transforms the values, so each is sent exactly as set and an unset one goes as
		// a null-valued pair.
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("phone", phone));
		urlParams.add(new BasicNameValuePair("name", name));
		urlParams.add(new BasicNameValuePair("vercode", vercode));
		urlParams.add(new BasicNameValuePair("pwd", pwd));
		urlParams.add(new BasicNameValuePair("areacode", areacode));
		urlParams.add(new BasicNameValuePair("orgName", orgName));
		urlParams.add(new BasicNameValuePair("kindId", kindId));
		urlParams.add(new BasicNameValuePair("userName", userName));
		return CommnAction.request(urlParams, "regist/registfarm.do");
	}

}
