/*
 * Sends a paged request to supply/myforward.do for the current user, with the user id read from
 * configuration and paging taken from the fields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_MyForward extends BaseRequestor{

	public String pagesize;
	public String pageno;
	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		//用户ID
		paras.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		//每页条数
		paras.add(new BasicNameValuePair("pagesize",pagesize));
		//页码
		paras.add(new BasicNameValuePair("pageno",pageno));
		// The result object is handed straight back to the BaseRequestor caller, with no parsing
		// here.
		return CommnAction.request(paras, "supply/myforward.do");
	}

}
