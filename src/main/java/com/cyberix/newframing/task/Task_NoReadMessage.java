/*
 * Queries msg/noReadMessage.do with only the current user's id from configuration and returns the
 * response. There are no fields to set before execute.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_NoReadMessage extends BaseRequestor{

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		//用户ID
		paras.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		return CommnAction.request(paras, "msg/noReadMessage.do");
	}
}
