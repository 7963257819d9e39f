/*
 * Sends a cart purchase to produceorder/cartPurchase.do: the site and user ids are read from
 * stored config, and cart, addressId, paymentMode, shippingMode, isCredit and comments come from
 * the public fields.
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
 * 参数：site、userId、cart、addressId、paymentMode、shippingMode、isCredit、comments（留言）
 */
public class Task_CartPurchase extends BaseRequestor {

	public String cart;
	public String addressId;
	public String paymentMode;
	public String shippingMode;
	public String isCredit;
	public String comments;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// site takes the value stored under the config key sideId, the same way Task_BeatDown
		// fills its site parameter.
		params.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		// All six field values are sent as plain strings in this order, with no filtering of empty
		// values, unlike the checks in Task_CircleSaveFollow.
		params.add(new BasicNameValuePair("cart", cart));
		params.add(new BasicNameValuePair("addressId", addressId));
		params.add(new BasicNameValuePair("paymentMode", paymentMode));
		params.add(new BasicNameValuePair("shippingMode", shippingMode));
		params.add(new BasicNameValuePair("isCredit", isCredit));
		params.add(new BasicNameValuePair("comments", comments));
		return CommnAction.request(params, "produceorder/cartPurchase.do");
	}
}
