/*
 * Requests a page of government home statistics for one area. execute sends areaCode, pagesize and
 * pageno to statistics/zftj.do and returns the response string unchanged; all three values come
 * from public fields that the caller fills in first.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 政府首页统计
 */
public class Task_ZFTJ extends BaseRequestor {
	// 参数
	public String areaCode;
	public String pageno;
	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("areaCode", areaCode));
        list.add(new BasicNameValuePair("pagesize", pagesize));
        list.add(new BasicNameValuePair("pageno", pageno));
		String result = CommnAction.request(list, "statistics/zftj.do");
		return result;
	}
}
