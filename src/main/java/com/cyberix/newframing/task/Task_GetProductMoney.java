/*
 * Requests "ry/getProductMoney.do" with whichever of userId and orgId are set, and returns
 * CommnAction.request's result.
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
 * 描述：获取产品交易费
 */
public class Task_GetProductMoney extends BaseRequestor {
	public String userId;// 用户id
	public String orgId;// 机构id

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();

		// Each id is added only when TextUtils.isEmpty is false, so with both null the request
		// goes out with an empty parameter list.
		if (!TextUtils.isEmpty(userId)) {
			arry.add(new BasicNameValuePair("userId", userId));
		}
		if (!TextUtils.isEmpty(orgId)) {
			arry.add(new BasicNameValuePair("orgId", orgId));
		}
		String getProductMoney = "ry/getProductMoney.do";
		return CommnAction.request(arry, getProductMoney);
	}
}
