/*
 * Fetches one page from "supply/supplyuser.do" for the user whose id comes from FrmDBService
 * config. Page size, page number and state come from the caller's public fields.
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
 * 描述：我的需求
 */
public class Task_GetSupplyUser extends BaseRequestor {
	public String pagesize;// 每页几条
	public String pageno;// 第几页
	public String state;// 0:普通列表,1:抢单列表

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// userId is read from config when execute runs; the caller does not set it.
		arry.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));
		// state is sent as text, so the caller passes "0" or "1" rather than a number.
		arry.add(new BasicNameValuePair("state", state));
		String url = "supply/supplyuser.do";
		return CommnAction.request(arry, url);
	}

}
