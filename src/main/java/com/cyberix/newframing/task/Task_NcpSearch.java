/*
 * Sends the search text, page size and page number, all plain strings, to lucene/ncpsearch.do and
 * returns the raw result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_NcpSearch extends BaseRequestor{

	/**
	 * 出售 的生鲜农产品
	 * 
	 * value搜索内容
	 * 
	 * pagesize每页条数
	 * 
	 * pageno页码
	 */
	public String value;
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		List<NameValuePair> paras = new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("value", value));
		paras.add(new BasicNameValuePair("pagesize", pagesize));
		paras.add(new BasicNameValuePair("pageno", pageno));
		// Task_NzSearch uses the same parameter set; only the endpoint differs.
		return CommnAction.request(paras, "lucene/ncpsearch.do");
	}

}
