/*
 * Sends eight pairs to CommnAction.request under produceorder/discuss.do and returns its result.
 * orderId, ordergoodsId, productId, productsellId, farmsellId, disLevel and disContent come from
 * the caller, and userId comes from stored config.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Discuss extends BaseRequestor{

	public String orderId;
	public String ordergoodsId;
	public String productId;
	public String productsellId;
	public String farmsellId;
	public String disLevel;
	public String disContent;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		// No field is checked or skipped, so each of the seven caller fields is sent as it stands,
		// in this order.
		param.add(new BasicNameValuePair("orderId", orderId));
		param.add(new BasicNameValuePair("userId",FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("ordergoodsId", ordergoodsId));
		param.add(new BasicNameValuePair("productId", productId));
		param.add(new BasicNameValuePair("productsellId", productsellId));
		param.add(new BasicNameValuePair("farmsellId", farmsellId));
		param.add(new BasicNameValuePair("disLevel", disLevel));
		param.add(new BasicNameValuePair("disContent",disContent));
		return CommnAction.request(param, "produceorder/discuss.do");
	}

}
