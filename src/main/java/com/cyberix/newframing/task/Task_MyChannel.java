/*
 * Sends a paged request to content/listCollect.do for the current user. The user id is read from
 * configuration, while pagesize and pageno come from the public fields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_MyChannel extends BaseRequestor{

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
		// Fields left unset are sent as null values, since BasicNameValuePair accepts a null value
		// and nothing here checks for it.
		return CommnAction.request(paras, "content/listCollect.do");
	}

}
