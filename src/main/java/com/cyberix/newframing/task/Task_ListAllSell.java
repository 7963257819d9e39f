/*
 * Fetches a page from "buysell/listallsell.do" for the caller's orgId and returns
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
 * 描述：查询所有出售地块
 */
public class Task_ListAllSell extends BaseRequestor {
	public String orgId;
	public String pageno;
	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		arry.add(new BasicNameValuePair("orgId", orgId));
		// pagesize is added before pageno even though the fields are declared the other way round;
		// the list keeps insertion order.
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));
		String listallsell = "buysell/listallsell.do";
		return CommnAction.request(arry, listallsell);
	}
}
