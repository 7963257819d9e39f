/*
 * Requests the staff statistics for the government home page. execute sends areaCode as the only
 * parameter to statistics/zjrytj.do and returns the string from CommnAction.request unparsed.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 政府首页人员统计
 */
public class Task_Zjrytj extends BaseRequestor {
	// 参数
	public String areaCode;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("areaCode", areaCode));
		String result = CommnAction.request(list, "statistics/zjrytj.do");
		return result;
	}
}
