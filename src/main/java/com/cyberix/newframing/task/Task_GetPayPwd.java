/*
 * Builds the parameter list for "ry/getpaypwd.do" and returns the CommnAction.request result.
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
 * 描述：获取交易密码
 */
public class Task_GetPayPwd extends BaseRequestor {
	public String orgId;// 机构id
	public String userId;
	public String type;
	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// orgId and userId are optional: TextUtils.isEmpty skips either one when it is null or "",
		// so orgId="" with userId="7" sends only userId and type.
		if (!TextUtils.isEmpty(orgId)) {
			arry.add(new BasicNameValuePair("orgId", orgId));
		}

		if (!TextUtils.isEmpty(userId)) {
			arry.add(new BasicNameValuePair("userId", userId));
		}

		// type is always added, whatever its value.
		arry.add(new BasicNameValuePair("type", type));

		String getpaypwd = "ry/getpaypwd.do";
		return CommnAction.request(arry, getpaypwd);
	}
}
