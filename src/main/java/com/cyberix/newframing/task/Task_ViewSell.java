/*
 * Fetches the details of one product listing. execute sends sellId alone to buysell/viewSell.do
 * and returns the response string, which callers parse themselves, since nothing here converts it
 * into a model.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @category 查看产品详情
 *
 */
public class Task_ViewSell extends BaseRequestor {
	public String sellId;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("sellId", sellId));
		String result = CommnAction.request(list, "buysell/viewSell.do");
		return result;
	}
}
