/*
 * Requests the current user's friend list from ry/myFriends.do, sending only the userId read from
 * configuration. The class has no fields, so nothing needs setting before execute.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_MyFriend extends BaseRequestor{

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		return CommnAction.request(paras, "ry/myFriends.do");
	}
	
}
