/*
 * Posts the producesellId field as the only parameter to farmproduce/batchdellFarm.do.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参数：producesellId
 */
public class Task_BatchdellFarm extends BaseRequestor {
	public String producesellId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sent as one string; this class neither splits nor checks it before the request.
		params.add(new BasicNameValuePair("producesellId", producesellId));
		return CommnAction.request(params, "farmproduce/batchdellFarm.do");
	}
}
