/*
 * Sends noticeId together with the stored userId to content/readNotice.do through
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

/**
* 阅读通知
* 
*/
public class Task_ReadNotice extends BaseRequestor {
	public String noticeId;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("noticeId", noticeId));
		// userId is not a field: it is looked up with FrmDBService.getConfigValue when execute
		// runs, so it follows whatever id is stored at that moment.
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		return CommnAction.request(urlParams, "content/readNotice.do");
	}

}
