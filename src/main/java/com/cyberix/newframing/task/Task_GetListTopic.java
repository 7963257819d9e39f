/*
 * Requests topics from circle/listTopic.do using the caller-set isHome flag and page size. No page
 * number or stored user is sent, only these two fields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetListTopic extends BaseRequestor {


	public String isHome;

	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		nvs.add(new BasicNameValuePair("isHome", isHome));
		nvs.add(new BasicNameValuePair("pagesize", pagesize));
		return CommnAction.request(nvs, "circle/listTopic.do");
	}

}
