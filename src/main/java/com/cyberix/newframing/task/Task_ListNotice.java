/*
 * Sends the stored user id with caller-set pagesize and pageno to content/listNotice.do through
 * CommnAction.request and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListNotice extends BaseRequestor {
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// userId is read on each call; for pageno "1" and pagesize "20" those exact strings
			// are sent, and no default is applied for null.
			params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
			params.add(new BasicNameValuePair("pagesize", pagesize));
			params.add(new BasicNameValuePair("pageno", pageno));
		}
		return CommnAction.request(params, "content/listNotice.do");
	}

}
