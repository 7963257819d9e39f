/*
 * Fetches one page from supply/supplyorg.do for a caller-set orgId and state value and returns the
 * JSON string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SupplyOrg extends BaseRequestor {
	
	public String orgId;
	
	public String pagesize;
	
	public String pageno;
	
	/**
	 * state gets no checks here and is sent verbatim along with the paging values.
	 */
	public String state;
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("orgId", orgId));
		data.add(new BasicNameValuePair("pagesize", pagesize));
		data.add(new BasicNameValuePair("pageno", pageno));
		data.add(new BasicNameValuePair("state", state));
		String json = CommnAction.request(data, "supply/supplyorg.do");
		return json;
	}

}
