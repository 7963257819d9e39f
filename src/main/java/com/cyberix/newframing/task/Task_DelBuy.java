/*
 * Sends only producebuyId, set by the caller, to CommnAction.request under farmbuysell/delBuy.do.
 * No stored user or organization value is added, and the result is returned unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelBuy extends BaseRequestor{

	public String producebuyId;
	@Override
	public Object execute() {
		List<NameValuePair> params =new ArrayList<>();
		params.add(new BasicNameValuePair("producebuyId", producebuyId));
		return CommnAction.request(params, "farmbuysell/delBuy.do");
	}

}
