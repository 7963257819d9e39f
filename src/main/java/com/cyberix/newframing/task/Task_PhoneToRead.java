/*
 * Sends one noticeId to content/phonetoread.do and returns the response. noticeId is the task's
 * only input, so it must be set before execute.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_PhoneToRead extends BaseRequestor{
	/*
	 * 生鲜资讯内页点击公共展示数量
		参数
		noticeId  段子Id  string*/
	public String noticeId;

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("noticeId", noticeId));
		return CommnAction.request(paras, "content/phonetoread.do");
	}

}
