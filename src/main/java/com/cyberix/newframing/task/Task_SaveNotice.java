/*
 * Publishes a notice to "content/saveNotice.do" through CommnAction.request. The request holds the
 * stored user id and site value, then title, content and noticeorg, then one "imgPaths" pair per
 * picture path.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveNotice extends BaseRequestor{
	public String title;
	public String content;
	public String noticeorg;
	public List<String> imgPaths;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		// The "site" value is read under the config key "sideId".
		params.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("noticeorg", noticeorg));
		// A null imgPaths throws NullPointerException here, so pass an empty list when there are
		// no pictures.
		for(String picPath : imgPaths) {
			params.add(new BasicNameValuePair("imgPaths", picPath));
		}
		return CommnAction.request(params, "content/saveNotice.do");
	}

}
