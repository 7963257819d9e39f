/*
 * Requests one page of circle posts for the caller-set siteArea and userId from
 * circle/listCircle.do, and adds the stored user id as a second identity.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetListCircle extends BaseRequestor {

	public String siteArea;

	public String pageno;

	public String pagesize;

	public String userId;

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		nvs.add(new BasicNameValuePair("pagesize", pagesize));
		nvs.add(new BasicNameValuePair("pageno", pageno));
		nvs.add(new BasicNameValuePair("siteArea", siteArea));
		// The stored user goes out as userpd while the userId field goes out as userId, so the
		// stored user and the caller-chosen user travel separately and may differ.
		String userpd = FrmDBService.getConfigValue("userId");
		nvs.add(new BasicNameValuePair("userpd", userpd));
		nvs.add(new BasicNameValuePair("userId", userId));
		return CommnAction.request(nvs, "circle/listCircle.do");
	}

}
