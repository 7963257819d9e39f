/*
 * Sends penditemId and reply, plus the stored userId, to supply/reply.do through
 * CommnAction.request and returns that call's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Reply extends BaseRequestor {
	public String penditemId;
	public String reply;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("penditemId", penditemId));
		urlParams.add(new BasicNameValuePair("reply", reply));
		// The user id is read from FrmDBService config when execute runs and is added last, after
		// the two caller-set fields.
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		return CommnAction.request(urlParams, "supply/reply.do");
	}

}
