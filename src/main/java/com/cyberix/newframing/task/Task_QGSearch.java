/*
 * Sends value, pagesize and pageno to lucene/qgsearch.do through CommnAction.request and returns
 * that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_QGSearch extends BaseRequestor {
	public String value;
	public String pagesize;
	public String pageno;

	/**
	 * Pairs are added in the order value, pagesize, pageno, and a fresh list is built on every
	 * call, so changing pageno between calls changes what the next call sends.
	 */
	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("value", value));
		urlParams.add(new BasicNameValuePair("pagesize", pagesize));
		urlParams.add(new BasicNameValuePair("pageno", pageno));
		return CommnAction.request(urlParams, "lucene/qgsearch.do");
	}

}
