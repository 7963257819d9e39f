/*
 * Requests market/listMarket.do through CommnAction.request with a single site parameter and
 * returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListMarket extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// The site value is read at call time from the config entry keyed sideId; the class
			// has no fields to set.
			params.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		}
		return CommnAction.request(params, "market/listMarket.do");
	}

}
