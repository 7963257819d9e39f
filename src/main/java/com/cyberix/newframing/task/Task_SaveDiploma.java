/*
 * Posts the four caller-set fields unchanged, in declaration order, to "ry/saveDiploma.do" through
 * CommnAction.request and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存证书信息
 */
public class Task_SaveDiploma extends BaseRequestor{
	public String userId;
	public String diplomaName;
	public String diplomaNo;
	public String diplomaUrl;
	
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The user id here comes from the public field, not from stored config, so the caller must
		// set it.
		params.add(new BasicNameValuePair("userId",userId));
		params.add(new BasicNameValuePair("diplomaName",diplomaName));
		params.add(new BasicNameValuePair("diplomaNo",diplomaNo));
		params.add(new BasicNameValuePair("diplomaUrl",diplomaUrl));
		return CommnAction.request(params, "ry/saveDiploma.do");
	}

}
