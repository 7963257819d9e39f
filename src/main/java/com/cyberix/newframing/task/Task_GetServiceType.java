/*
 * Calls "servicetype/list.do" with no parameters and returns CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 描述：服务列表
 */
public class Task_GetServiceType extends BaseRequestor {

	@Override
	public Object execute() {
		// The list stays empty; request still receives a non-null list.
		List<NameValuePair> arry = new ArrayList<>();
		String url = "servicetype/list.do";
		return CommnAction.request(arry, url);
	}

	
}
