/*
 * Runs a paged news search. execute sends site, value, pagesize and pageno, in that order, to
 * lucene/xwsearch.do and returns the raw response string. Unlike Task_XxSearch, it attaches no
 * stored user id to the request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新闻搜索
 */
public class Task_XwSearch extends BaseRequestor {
	// 参数
	public String site;
	public String value;
	public String pageno;
	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("site", site));
		list.add(new BasicNameValuePair("value", value));
        list.add(new BasicNameValuePair("pagesize", pagesize));
        list.add(new BasicNameValuePair("pageno", pageno));
		String result = CommnAction.request(list, "lucene/xwsearch.do");
		return result;
	}
}
