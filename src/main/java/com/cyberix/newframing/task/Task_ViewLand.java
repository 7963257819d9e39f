/*
 * Fetches the details of one piece of land. execute wraps landId in a one-entry parameter list for
 * org/viewLand.do and returns the response string unparsed, so callers decode it themselves.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取土地
 */
public class Task_ViewLand extends BaseRequestor {

	public String landId;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("landId", landId));
		String result = CommnAction.request(list, "org/viewLand.do");
		return result;
	}

}
