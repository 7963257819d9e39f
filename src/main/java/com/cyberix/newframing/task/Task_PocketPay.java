/*
 * Sends the current user's id from configuration, together with the caller's gatheingId and money,
 * to produceorder/pocketPay.do.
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
 * 收款信息
 * 
 *
 */
public class Task_PocketPay extends BaseRequestor{
	
	public String gatheingId;
	
	public String money;

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		paras.add(new BasicNameValuePair("gatheingId", gatheingId));
		// money is sent as a string exactly as set; there is no numeric parsing, rounding or range
		// check before the request.
		paras.add(new BasicNameValuePair("money", money));
		return CommnAction.request(paras, "produceorder/pocketPay.do");
	}

}
