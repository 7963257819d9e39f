/*
 * Sends the caller's siteName to "basis/getSite.do" through CommnAction.request and returns the
 * result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：获得服务站
 */
public class Task_GetSite extends BaseRequestor {
	public String siteName;// 服务站名称

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();

		// siteName is added without an emptiness check, unlike the optional ids in Task_GetPayPwd.
		arry.add(new BasicNameValuePair("siteName", siteName));
		String getSite = "basis/getSite.do";
		return CommnAction.request(arry, getSite);
	}

}
