/*
 * Sends eight pairs to CommnAction.request under produceorder/farmPurchase.do and returns the
 * result. The stored userId and sideId come first, followed by producesellId, sumorder, comments,
 * addressId, paymentMode and shippingMode from the caller.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_FarmPurchase extends BaseRequestor{

	public String producesellId;
	public String sumorder;
	public String comments; 
	public String addressId;
	public String paymentMode;
	public String shippingMode;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("userId",FrmDBService.getConfigValue("userId")));
		// The config key is sideId, but the pair is named site, as in the supply tasks.
		param.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		param.add(new BasicNameValuePair("producesellId", producesellId));
		param.add(new BasicNameValuePair("sumorder", sumorder));
		param.add(new BasicNameValuePair("comments", comments));
		param.add(new BasicNameValuePair("addressId", addressId));
		param.add(new BasicNameValuePair("paymentMode", paymentMode));
		param.add(new BasicNameValuePair("shippingMode", shippingMode));
		return CommnAction.request(param, "produceorder/farmPurchase.do");
	}

}
