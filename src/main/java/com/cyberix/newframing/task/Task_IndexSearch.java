/*
 * Sends search text and a site to "lucene/indexsearch.do" and returns CommnAction.request's
 * result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页搜索
 */
public class Task_IndexSearch extends BaseRequestor {

	public String site;// 站点
	public String value;// 搜索内容

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<NameValuePair>();
		
		// value is added before site; both are added even when they are null or empty.
		arry.add(new BasicNameValuePair("value", value));
		arry.add(new BasicNameValuePair("site", site));

		String searchindex = "lucene/indexsearch.do";
		return CommnAction.request(arry, searchindex);
	}

}
