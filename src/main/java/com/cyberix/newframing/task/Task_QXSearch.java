/*
 * Sends value, pagesize and pageno to lucene/qxsearch.do through CommnAction.request and returns
 * its result; only the endpoint path differs from the qgsearch task.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_QXSearch extends BaseRequestor {
	public String value;
	public String pagesize;
	public String pageno;

	/**
	 * The list is rebuilt from the current field values on each call, and a null field still
	 * yields a pair with a null value rather than being dropped.
	 */
	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("value", value));
		urlParams.add(new BasicNameValuePair("pagesize", pagesize));
		urlParams.add(new BasicNameValuePair("pageno", pageno));
		return CommnAction.request(urlParams, "lucene/qxsearch.do");
	}

}
