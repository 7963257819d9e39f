/*
 * Fetches one page from statistics/stasupply.do for the caller-set orgId and returns the JSON
 * string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_StaSupply  extends BaseRequestor {
	
	public String orgId;
	
	public String pagesize;
	
	public String pageno;
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// All three values come from fields the caller sets before execute; none is read from the
		// stored config.
		data.add(new BasicNameValuePair("orgId",orgId));
		data.add(new BasicNameValuePair("pagesize",pagesize));
		data.add(new BasicNameValuePair("pageno",pageno));
		String json = CommnAction.request(data, "statistics/stasupply.do");
		return json;
	}

}
