/*
 * Fetches a page from "farmbuysell/listBuy.do" filtered by typeId, with userId supplied by the
 * caller rather than read from config.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：地块查询求购列表
 */
public class Task_ListBuy extends BaseRequestor {
	public String typeId;
	public String pagesize;
	public String pageno;
	/**
	 * Unlike most tasks here, this userId is a public field and is sent only as the caller set it.
	 */
	public String userId;//用户id

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// The parameter order is typeId, pagesize, pageno, userId.
		arry.add(new BasicNameValuePair("typeId", typeId));
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));
		arry.add(new BasicNameValuePair("userId", userId));
		String listBuy = "farmbuysell/listBuy.do";
		return CommnAction.request(arry, listBuy);
	}
}
