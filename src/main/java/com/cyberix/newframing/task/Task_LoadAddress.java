/*
 * Sends the caller-set addressId alone to produceorder/loadAddress.do through CommnAction.request
 * and returns whatever it gives back.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadAddress extends BaseRequestor {
	public String addressId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// addressId must be set before execute; if unset, it goes out as null.
			params.add(new BasicNameValuePair("addressId", addressId));
		}
		return CommnAction.request(params, "produceorder/loadAddress.do");
	}

}
