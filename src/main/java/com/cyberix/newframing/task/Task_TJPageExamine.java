/*
 * Fetches one page from examine/tjpageExamine.do for the configured organization and returns the
 * JSON string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_TJPageExamine extends BaseRequestor {
	
	public String pagesize;
	
	public String pageno;
	

	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// The organization comes from the stored config under organizationId, so only the paging
		// values need to be set on the task.
		data.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		data.add(new BasicNameValuePair("pagesize", pagesize));
		data.add(new BasicNameValuePair("pageno", pageno));
		String json = CommnAction.request(data, "examine/tjpageExamine.do");
		return json;
	}

}
