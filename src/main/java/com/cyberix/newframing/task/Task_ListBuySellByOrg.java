/*
 * Fetches a page from "farmbuysell/listbuysellByorg.do" for the caller's orgId and returns
 * CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：机构出售的地块、求购的地块
 */
public class Task_ListBuySellByOrg extends BaseRequestor {
	public String orgId;
	public String pagesize;// 每页几条
	public String pageno;// 第几页

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// orgId, pagesize and pageno are all caller-set strings, such as "10" and "1" for paging,
		// and are sent without checks.
		arry.add(new BasicNameValuePair("orgId", orgId));
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));
		String listbuysellByorg = "farmbuysell/listbuysellByorg.do";
		return CommnAction.request(arry, listbuysellByorg);
	}

	

}
