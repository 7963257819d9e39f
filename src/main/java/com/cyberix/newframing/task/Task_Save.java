/*
 * Sends a form to supply/save.do through CommnAction.request: caller-set title, content, service
 * fields and zf, sh, zj, plus site, userId and orgId read from stored config when execute runs.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Save extends BaseRequestor {
	public String title;
	public String content;
	public String servicetype;
	public String servicecode;
	/**
	 * imgFiles and roundFiles are single strings here, unlike the list-valued file fields of the
	 * saveAgri tasks.
	 */
	public String imgFiles;
	public String roundFiles;
	public String zf;
	public String sh;
	public String zj;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("title", title));
		urlParams.add(new BasicNameValuePair("content", content));
		// site is filled from the config key sideId and orgId from organizationId, so request
		// names and stored keys differ.
		urlParams.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		urlParams.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		urlParams.add(new BasicNameValuePair("servicetype", servicetype));
		urlParams.add(new BasicNameValuePair("servicecode", servicecode));
		// Only an exact empty string skips the pair; a null field is not equal to "" and so is
		// still sent with a null value.
		if (!"".equals(imgFiles)) {
			urlParams.add(new BasicNameValuePair("imgFiles", imgFiles));
		}
		if (!"".equals(roundFiles)) {
			urlParams.add(new BasicNameValuePair("roundFiles", roundFiles));
		}
		urlParams.add(new BasicNameValuePair("zf", zf));
		urlParams.add(new BasicNameValuePair("sh", sh));
		urlParams.add(new BasicNameValuePair("zj", zj));
		return CommnAction.request(urlParams, "supply/save.do");
	}

}
