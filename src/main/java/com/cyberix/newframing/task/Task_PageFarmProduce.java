/*
 * Pages through results from farmproduce/pageFarmProduce.do, filtered by typeId, userId and xj.
 * Here userId is a public field rather than a configuration lookup, so the caller chooses which
 * user is queried.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 生鲜农产品
 * 
 */
public class Task_PageFarmProduce extends BaseRequestor {
	public String pagesize;
	public String pageno;
	public String xj;
	public String typeId;
	/**
	 * If left unset, this is sent as null; nothing falls back to the configured user id.
	 */
	public String userId;
	@Override
	public Object execute() {
		List<NameValuePair> paras = new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("typeId", typeId));
		paras.add(new BasicNameValuePair("userId", userId));
		paras.add(new BasicNameValuePair("pagesize", pagesize));
		paras.add(new BasicNameValuePair("pageno", pageno));
		paras.add(new BasicNameValuePair("xj", xj));
		return CommnAction.request(paras, "farmproduce/pageFarmProduce.do");
	}

}
