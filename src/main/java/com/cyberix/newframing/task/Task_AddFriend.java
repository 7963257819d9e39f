/*
 * Posts to ry/addFriends.do, sending the stored user id as mainUser and the backUser field.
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
 * 参数：mainUser backUser
 */
public class Task_AddFriend extends BaseRequestor {
	public String backUser;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// mainUser comes from the config key userId rather than a field, so callers set only
		// backUser before calling execute.
		params.add(new BasicNameValuePair("mainUser", FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("backUser", backUser));
		return CommnAction.request(params, "ry/addFriends.do");
	}
}
