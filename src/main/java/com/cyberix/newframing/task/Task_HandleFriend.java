/*
 * Sends a reply to a friend request to "ry/handleFriends.do". The user id from config goes out as
 * mainUser, the caller's backUser names the other user, and state carries the decision.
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
 * 描述：处理好友申请
 */
public class Task_HandleFriend extends BaseRequestor {
	public String backUser;
	public String state;// 0申请状态 1通过 2拒绝

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// mainUser is always the config value under "userId", so this task acts only for that
		// stored user.
		arry.add(new BasicNameValuePair("mainUser", FrmDBService.getConfigValue("userId")));
		arry.add(new BasicNameValuePair("backUser", backUser));
		arry.add(new BasicNameValuePair("state", state));

		String url = "ry/handleFriends.do";
		return CommnAction.request(arry, url);
	}
}
