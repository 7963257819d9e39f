/*
 * Fetches one page of the current user's orders, filtered by state. execute pairs the stored
 * userId with the public state, pagesize and pageno fields and sends them to
 * produceorder/userOrders.do, handing back the raw response string. Callers set the three fields
 * before the task runs.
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
 * 个人订单
 */
public class Task_UserOrders extends BaseRequestor {
	public String state;
	public String pageno;
	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		list.add(new BasicNameValuePair("state", state));
        list.add(new BasicNameValuePair("pagesize", pagesize));
        list.add(new BasicNameValuePair("pageno", pageno));
		String result = CommnAction.request(list, "produceorder/userOrders.do");
		return result;
	}
}
