/*
 * Queries "ry/isFollow.do" with the config userId and the caller's userFollow, and returns
 * CommnAction.request's result.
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
 * 描述：是否关注
 */
public class Task_IsFollow extends BaseRequestor {
	public String userFollow;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// The first user is fixed to the config value, so only userFollow changes between calls.
		arry.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		arry.add(new BasicNameValuePair("userFollow", userFollow));
		String isFollow = "ry/isFollow.do";
		return CommnAction.request(arry, isFollow);
	}

	

}
