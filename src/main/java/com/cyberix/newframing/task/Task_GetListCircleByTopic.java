/*
 * Requests one page of circle posts for a topic from circle/listCircleByTopic.do, attaching the
 * stored user id only when one is present.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetListCircleByTopic extends BaseRequestor {

	public String topicId;

	public String userpd;

	public String pageno;

	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		nvs.add(new BasicNameValuePair("pagesize", pagesize));
		nvs.add(new BasicNameValuePair("pageno", pageno));
		nvs.add(new BasicNameValuePair("topicId", topicId));
		String myId = FrmDBService.getConfigValue("userId");
		// When the stored user id equals the empty string, the userpd parameter is left out
		// entirely rather than sent empty.
		if(!"".equals(myId)){
			nvs.add(new BasicNameValuePair("userpd", myId));
		}
		return CommnAction.request(nvs, "circle/listCircleByTopic.do");
	}

}
