/*
 * Builds the form parameters for one paged, state-filtered list request to supply/myBeatdown.do
 * and returns whatever CommnAction.request yields. The caller sets pagesize, pageno and state
 * before calling execute.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_MyBeatDown extends BaseRequestor{

	public String pagesize;
	public String pageno;
	public String state;
	
	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		// orgId is read from the config key organizationId rather than from a field, so it follows
		// the stored configuration each time execute runs.
		paras.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		paras.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		paras.add(new BasicNameValuePair("pagesize",pagesize));
		paras.add(new BasicNameValuePair("pageno",pageno));
		paras.add(new BasicNameValuePair("state",state));
		return CommnAction.request(paras, "supply/myBeatdown.do");
	}

}
