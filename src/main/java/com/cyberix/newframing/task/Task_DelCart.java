/*
 * Sends cartId and cartItemId, both set by the caller, to CommnAction.request under
 * shopingcart/delCart.do and returns its result. No config value is read, so no user id is added
 * here.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelCart extends BaseRequestor{

	public String cartId;
	public String cartItemId;
	@Override
	public Object execute() {
		List<NameValuePair> params =new ArrayList<>();
		params.add(new BasicNameValuePair("cartId", cartId));
		params.add(new BasicNameValuePair("cartItemId", cartItemId));
		return CommnAction.request(params, "shopingcart/delCart.do");
	}

}
