/*
 * Passes five caller-set fields, paging plus the field, type and areacode filters, to
 * expert/listExpert.do through CommnAction.request, and returns the result without reading any
 * stored config values.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListExpert extends BaseRequestor {
	public String pagesize;
	public String pageno;
	public String field;
	public String type;
	public String areacode;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			params.add(new BasicNameValuePair("pagesize", pagesize));
			params.add(new BasicNameValuePair("pageno", pageno));
			params.add(new BasicNameValuePair("field", field));
			params.add(new BasicNameValuePair("type", type));
			// The parameter name is lowercase areacode, matching the field, unlike the areaCode
			// name used by other tasks.
			params.add(new BasicNameValuePair("areacode", areacode));
		}
		return CommnAction.request(params, "expert/listExpert.do");
	}

}
