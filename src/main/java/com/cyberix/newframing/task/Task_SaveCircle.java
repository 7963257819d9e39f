/*
 * Builds a name/value parameter list from the fields the caller set and three stored config
 * values, then passes it with the "circle/saveCircle.do" path to CommnAction.request and returns
 * that call's result. The caller must set the public fields before execute runs.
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
 * 发表说说
 * @param content
 * @param uploadFile
 * @param soundFile
 * @param topicId
 */
public class Task_SaveCircle extends BaseRequestor{
	public String content;
	public String uploadFile;
	public String soundFile;
	public String topicId;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("content", content));
		// The "site" parameter takes the config value stored under key "sideId".
		params.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("areaCode", FrmDBService.getConfigValue("areaCode")));
		// TextUtils.isEmpty is true for both null and "", so uploadFile and soundFile pairs are
		// added only when they hold text. content and topicId are always added, even when null.
		if(!TextUtils.isEmpty(uploadFile)){
			params.add(new BasicNameValuePair("uploadFile",uploadFile));
		}
		if(!TextUtils.isEmpty(soundFile)){
			params.add(new BasicNameValuePair("soundFile", soundFile));
		}
		params.add(new BasicNameValuePair("topicId", topicId));
		return CommnAction.request(params, "circle/saveCircle.do");
	}

}
