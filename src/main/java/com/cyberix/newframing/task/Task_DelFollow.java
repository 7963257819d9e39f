/*
 * Sends the stored userId to CommnAction.request under circle/delfollow.do and returns its result.
 * topicId and followUser are added only when they are set.
 */
package com.cyberix.newframing.task;

import android.text.TextUtils;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelFollow extends BaseRequestor {

	public String topicId;
	public String followUser;

	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<>();
		param.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		// TextUtils.isEmpty is true for null and for an empty string, so an unset field is left
		// out rather than sent blank. With both fields unset, only userId goes.
		if (!TextUtils.isEmpty(topicId)) {
			param.add(new BasicNameValuePair("topicId", topicId));
		}
		if (!TextUtils.isEmpty(followUser)) {
			param.add(new BasicNameValuePair("followUser", followUser));
		}
		return CommnAction.request(param, "circle/delfollow.do");
	}

}
