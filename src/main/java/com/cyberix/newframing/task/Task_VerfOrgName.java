/*
 * Asks the server to check an organisation name. execute sends orgName as the single parameter to
 * regist/verfOrgName.do and returns the string from CommnAction.request without parsing it, so the
 * caller interprets the answer.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @category 验证组织(接口)
 */
public class Task_VerfOrgName extends BaseRequestor {
	/**
	 * 单位名称
	 */
	public String orgName;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("orgName", orgName));
		String result = CommnAction.request(list, "regist/verfOrgName.do");
		return result;
	}
}
