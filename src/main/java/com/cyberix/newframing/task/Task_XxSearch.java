/*
 * Runs a paged search of the latest messages for the current user. execute reads the stored userId
 * from FrmDBService config and sends it under the parameter name userpd, together with value,
 * pagesize and pageno, to lucene/xxsearch.do. It then returns the response string unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 最新消息
 */
public class Task_XxSearch extends BaseRequestor {
	// 参数
	public String value;
	public String pageno;
	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("userpd", FrmDBService.getConfigValue("userId")));
		list.add(new BasicNameValuePair("value", value));
        list.add(new BasicNameValuePair("pagesize", pagesize));
        list.add(new BasicNameValuePair("pageno", pageno));
		String result = CommnAction.request(list, "lucene/xxsearch.do");
		return result;
	}
}
