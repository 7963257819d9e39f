/*
 * Requests production-risk statistics for one area. execute sends areaCode as the only parameter
 * to statistics/zjfx.do and returns the response string as is, without parsing it.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 生产风险
 */
public class Task_Zjfx extends BaseRequestor {
	// 参数
	public String areaCode;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("areaCode", areaCode));
		String result = CommnAction.request(list, "statistics/zjfx.do");
		return result;
	}
}
