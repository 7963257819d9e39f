/*
 * Fetches a page from "ry/listAccountLog.do" for the user whose id is stored under config key
 * "userId", with page size and page number from the caller.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：获取支出收入记录
 */
public class Task_ListAccountLog extends BaseRequestor {
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// Parameters go in the order userId, pagesize, pageno; the paging fields are strings such
		// as "10" and "1".
		arry.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));
		String listAccountLog = "ry/listAccountLog.do";
		return CommnAction.request(arry, listAccountLog);
	}

	

}
