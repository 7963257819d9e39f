/*
 * Fetches a page from "apply/listBespoke.do", filtered by state, for the user whose id is stored
 * under config key "userId".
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
 * 描述：预约列表
 */
public class Task_ListBespoke extends BaseRequestor {
	/**
	 * A caller-set filter, sent as text with no default.
	 */
	public String state;
	public String pagesize;// 每页几条
	public String pageno;// 第几页

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// The order is userId, state, pagesize, pageno; only userId comes from config.
		arry.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		arry.add(new BasicNameValuePair("state", state));
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));

		String listBespoke = "apply/listBespoke.do";
		return CommnAction.request(arry, listBespoke);
	}

	

}
