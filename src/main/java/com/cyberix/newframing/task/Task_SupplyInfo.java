/*
 * Fetches one page of entries from farmbuysell/listSell.do for a given typeId and returns the JSON
 * string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SupplyInfo  extends BaseRequestor {
	
	public String typeId;
	
	public String pagesize;
	
	public String pageno;
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// typeId, pagesize and pageno are sent as-is, with no parsing or checks, in the order they
		// are added here.
		data.add(new BasicNameValuePair("typeId",typeId));
		data.add(new BasicNameValuePair("pagesize",pagesize));
		data.add(new BasicNameValuePair("pageno",pageno));
		String json = CommnAction.request(data, "farmbuysell/listSell.do");
		return json;
	}

}
