/*
 * Fetches one page from statistics/staBeat.do for a caller-set orgId and fwlevel and returns the
 * JSON string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_StaBeat extends BaseRequestor {
	
	public String orgId;
	
	public String fwlevel;
	
	/**
	 * pagesize and pageno are Strings sent as-is; the task does no parsing or range checks on
	 * them.
	 */
	public String pagesize;
	
	public String pageno;
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("orgId", orgId));
		data.add(new BasicNameValuePair("fwlevel", fwlevel));
		data.add(new BasicNameValuePair("pagesize", pagesize));
		data.add(new BasicNameValuePair("pageno", pageno));
		String json = CommnAction.request(data, "statistics/staBeat.do");
		return json;
	}

}
