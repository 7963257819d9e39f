/*
 * Sends only the stored user id to msg/listMessagetype.do through CommnAction.request and returns
 * its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListMessagetype extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// The id is read from config on each execute, so it follows whichever user id is
			// stored at that moment.
			params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		}
		return CommnAction.request(params, "msg/listMessagetype.do");
	}

}
