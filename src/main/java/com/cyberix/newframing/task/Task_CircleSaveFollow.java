/*
 * Sends a follow request to circle/savefollow.do with the stored user id and, when present, a
 * topic id and a followed user.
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

/**
 * 参数：userId topicId followUser（topicId、followUser 为空时不发送）
 */
public class Task_CircleSaveFollow extends BaseRequestor {
	public String followUser;
	public String topicId;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		// TextUtils.isEmpty treats null and empty strings alike, so either value is left out
		// entirely rather than sent blank. For example, if topicId is set and followUser is null,
		// the request sends only userId and topicId.
		if (!TextUtils.isEmpty(topicId)) {
			params.add(new BasicNameValuePair("topicId", topicId));
		}
		if (!TextUtils.isEmpty(followUser)) {
			params.add(new BasicNameValuePair("followUser", followUser));
		}
		return CommnAction.request(params, "circle/savefollow.do");
	}
}
