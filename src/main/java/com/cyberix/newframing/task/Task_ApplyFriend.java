/*
 * Requests ry/applyFriends.do with only the stored user id, so the class has no fields for the
 * caller to set.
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
 * 参数：userId
 */
public class Task_ApplyFriend extends BaseRequestor {

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The single parameter comes from the config key userId and is read fresh on each execute.
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		return CommnAction.request(params, "ry/applyFriends.do");
	}
}
