/*
 * Requests "buysell/getSpec.do" for the sellId set by the caller and returns CommnAction.request's
 * result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：获取交易规格
 */
public class Task_GetSpec extends BaseRequestor {
	/**
	 * Set this before execute; it is sent as is.
	 */
	public String sellId;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		arry.add(new BasicNameValuePair("sellId", sellId));
		String getSpec = "buysell/getSpec.do";
		return CommnAction.request(arry, getSpec);
	}

	
}
