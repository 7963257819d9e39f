/*
 * Packs the stored userId and the caller-set orderId into name-value pairs. It hands them, with
 * the path produceorder/confirmline.do, to CommnAction.request and returns its result as is.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ConfirmLine extends BaseRequestor{

	public String orderId;
	@Override
	public Object execute() {
		List<NameValuePair> params=new ArrayList<>();
		// userId is read from stored config on every call, not from a field.
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("orderId", orderId));
		return CommnAction.request(params, "produceorder/confirmline.do");
	}

}
