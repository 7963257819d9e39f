/*
 * Sends a form to supply/saveAgriSociety.do through CommnAction.request: caller-set text, time and
 * price fields, site, userId and orgId read from stored config, and one pair per entry of the two
 * file lists.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveAgriSociety extends BaseRequestor {
	public String title;
	public String content;
	public String servicetype;
	public String servicecode;
	public String limitTime;
	public String price;
	public String sh;
	public String zj;
	/**
	 * Must be non-null before execute, because size() is called on it; an empty list adds no
	 * pairs.
	 */
	public List<String> imgFiles;
	/**
	 * Same rule as imgFiles: a non-null list is required, an empty one is allowed.
	 */
	public List<String> soundFiles;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("title", title));
		urlParams.add(new BasicNameValuePair("content", content));
		urlParams.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		urlParams.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		urlParams.add(new BasicNameValuePair("servicetype", servicetype));
		urlParams.add(new BasicNameValuePair("servicecode", servicecode));
		urlParams.add(new BasicNameValuePair("limitTime", limitTime));
		urlParams.add(new BasicNameValuePair("price", price));
		urlParams.add(new BasicNameValuePair("sh", sh));
		urlParams.add(new BasicNameValuePair("zj", zj));
		// Each entry becomes its own pair under the same name, so a list of two paths sends
		// imgFiles twice, in list order; the size check only skips creating an iterator.
		if (imgFiles.size() != 0) {
			Iterator<String> it = imgFiles.iterator();
			while (it.hasNext()) {
				urlParams.add(new BasicNameValuePair("imgFiles", it.next()));
			}
		}
		if (soundFiles.size() != 0) {
			Iterator<String> it = soundFiles.iterator();
			while (it.hasNext()) {
				urlParams.add(new BasicNameValuePair("soundFiles", it.next()));
			}
		}
		return CommnAction.request(urlParams, "supply/saveAgriSociety.do");
	}

}
