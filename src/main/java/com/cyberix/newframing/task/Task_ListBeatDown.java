/*
 * Requests a page from "supply/listBeatDown.do" for one supplydemandId. It adds the current user
 * and organization ids, read from FrmDBService config under "userId" and "organizationId".
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListBeatDown extends BaseRequestor {
	/**
	 * Set by the caller before execute, along with pagesize and pageno.
	 */
	public String supplydemandId;
	public String pagesize;// 每页几条
	public String pageno;// 第几页

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		arry.add(new BasicNameValuePair("supplydemandId", supplydemandId));
		// Both ids are looked up each time execute runs and are not kept in the task.
		arry.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		arry.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));
		String listBeatDown = "supply/listBeatDown.do";
		return CommnAction.request(arry, listBeatDown);
	}

}
