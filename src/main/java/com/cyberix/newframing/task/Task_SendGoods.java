/*
 * Posts the stored "userId" config value and the caller-set orderId to "produceorder/sendGoods.do"
 * through CommnAction.request and returns that call's result.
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
 * 发货订单
 */
public class Task_SendGoods extends BaseRequestor{
    public String orderId;

    @Override
    public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Task_SellOrder sends the order id alone, but this request also carries the current user
		// id from config.
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("orderId", orderId));
		return CommnAction
		.request(params, "produceorder/sendGoods.do");
    }
}
