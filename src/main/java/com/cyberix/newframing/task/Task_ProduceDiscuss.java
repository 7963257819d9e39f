/*
 * Sends the five caller-set string fields to produceorder/produceDiscuss.do through
 * CommnAction.request and returns whatever that call returns; each field becomes one pair named
 * after it.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求评论
 */
public class Task_ProduceDiscuss extends BaseRequestor {
	/**
	 * These fields are read only inside execute, so they must be assigned before it runs; an unset
	 * field is still sent, as a pair with a null value.
	 */
	public String productId;
	public String productsellId;
	public String farmsellId;
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("productId", productId));
		urlParams.add(new BasicNameValuePair("productsellId", productsellId));
		urlParams.add(new BasicNameValuePair("farmsellId", farmsellId));
		urlParams.add(new BasicNameValuePair("pagesize", pagesize));
		urlParams.add(new BasicNameValuePair("pageno", pageno));
		return CommnAction.request(urlParams, "produceorder/produceDiscuss.do");
	}

}
