/*
 * Sends title, content and service fields, site, userId and orgId read from stored config, and one
 * pair per entry of two file lists to supply/saveAgriTech.do through CommnAction.request.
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

public class Task_SaveAgriTech extends BaseRequestor {
	public String title;
	public String content;
	public String servicetype;
	public String servicecode;
	/**
	 * Both lists must be non-null when execute runs since size() is called on them; an empty list
	 * simply contributes nothing.
	 */
	public List<String> imgFiles;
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
		if (imgFiles.size() != 0) {
			Iterator<String> it = imgFiles.iterator();
			while (it.hasNext()) {
				urlParams.add(new BasicNameValuePair("imgFiles", it.next()));
			}
		}
		// Sound entries come after all image entries, each as its own soundFiles pair; with one
		// image and two sounds the list ends imgFiles, soundFiles, soundFiles.
		if (soundFiles.size() != 0) {
			Iterator<String> it = soundFiles.iterator();
			while (it.hasNext()) {
				urlParams.add(new BasicNameValuePair("soundFiles", it.next()));
			}
		}
		return CommnAction.request(urlParams, "supply/saveAgriTech.do");
	}

}
