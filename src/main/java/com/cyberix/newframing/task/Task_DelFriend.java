/*
 * Sends the stored userId under the name mainUser, plus the caller's backUser, to
 * CommnAction.request with ry/delFriends.do. The result is returned unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelFriend extends BaseRequestor{

	public String backUser;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		// The current user's id is sent as mainUser, not as userId.
		param.add(new BasicNameValuePair("mainUser", FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("backUser", backUser));
		return CommnAction.request(param, "ry/delFriends.do");
	}

}
