/*
 * Queries "ry/isFriend.do" with the config userId sent as mainUser and the caller's backUser, and
 * returns the request's result.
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
 * 描述：是否好友
 */
public class Task_IsFriend extends BaseRequestor {
	public String backUser;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// Uses the same mainUser/backUser naming as Task_HandleFriend, with mainUser always taken
		// from config.
		arry.add(new BasicNameValuePair("mainUser", FrmDBService.getConfigValue("userId")));
		arry.add(new BasicNameValuePair("backUser", backUser));
		String isfriend = "ry/isFriend.do";
		return CommnAction.request(arry, isfriend);
	}

	
}
