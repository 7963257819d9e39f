/*
 * Sends the caller's orgId to "org/isauthorg.do" and returns CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：是否是认证机构
 */
public class Task_Isauthorg extends BaseRequestor {
	/**
	 * Sent unchecked, so set it before execute.
	 */
	public String orgId;
	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		arry.add(new BasicNameValuePair("orgId", orgId));
		String url = "org/isauthorg.do";
		return CommnAction.request(arry, url);
	}

}
