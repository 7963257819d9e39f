/*
 * Sends the same offset, limit and userSfz request as Task_PageOwnerHarmless, but to
 * owner/pageOwnerReport.do. Both go through CommnAction.requestBX rather than request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 报修记录
 */
public class Task_PageOwnerReport extends BaseRequestor{
	public String offset;
	public String limit;
	public String userSfz;
	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		//偏移量
		paras.add(new BasicNameValuePair("offset", offset));
		//页面显示条数
		paras.add(new BasicNameValuePair("limit", limit));
		//用户身份证
		paras.add(new BasicNameValuePair("userSfz", userSfz));
		return CommnAction.requestBX(paras, "owner/pageOwnerReport.do");
	}

}
