/*
 * Sends the caller's version string to "basis/getupdate.do" and returns what CommnAction.request
 * yields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：版本更新
 */
public class Task_Getupdate extends BaseRequestor {
	public String version;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// version must be set before execute; no default is filled in here.
		arry.add(new BasicNameValuePair("version", version));
		String getupdate = "basis/getupdate.do";
		return CommnAction.request(arry, getupdate);
	}

	
}
