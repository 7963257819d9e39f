/*
 * Requests "advert/showAdvert.do" for a position set by the caller, with the site value read from
 * FrmDBService config.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：广告
 */
public class Task_ListAdvert extends BaseRequestor {
	public String position;
	public String site;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// The site parameter comes from config key "sideId" each time execute runs.
		arry.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		// position is sent as the caller set it, without checks.
		arry.add(new BasicNameValuePair("position", position));
		String listAdvert = "advert/showAdvert.do";
		return CommnAction.request(arry, listAdvert);
	}

}
