/*
 * Requests "ry/judgeAuth.do" with an optional orgId, an optional userId and a required type, and
 * returns CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import android.text.TextUtils;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：判断是否有查看农机信息权限
 */
public class Task_JudgeAuth extends BaseRequestor {
	public String orgId;// 机构id
	public String userId;
	public String type;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// Follows the same rule as Task_GetPayPwd: ids are dropped when null or "", so orgId="3"
		// with userId=null sends orgId and type only.
		if (!TextUtils.isEmpty(orgId)) {
			arry.add(new BasicNameValuePair("orgId", orgId));
		}

		if (!TextUtils.isEmpty(userId)) {
			arry.add(new BasicNameValuePair("userId", userId));
		}

		// type is added whatever its value.
		arry.add(new BasicNameValuePair("type", type));
		String judgeAuth = "ry/judgeAuth.do";
		return CommnAction.request(arry, judgeAuth);
	}

	
}
