/*
 * Requests one page of content from content/listContent.do for the stored site, narrowed by up to
 * three optional caller-set filters.
 */
package com.cyberix.newframing.task;

import android.text.TextUtils;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetListContent extends BaseRequestor {

	public String pagesize;

	public String pageno;

	public String orgId;

	public String channelid;

	public String isRecommd;


	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		String site = FrmDBService.getConfigValue("sideId");
		// TextUtils.isEmpty is true for null or a zero-length string, so each filter is sent only
		// when set. For example, orgId null, channelid "5" and isRecommd "" send channelid, site,
		// pagesize and pageno.
		if (!TextUtils.isEmpty(orgId)) {
			nvs.add(new BasicNameValuePair("orgId", orgId));
		}
		if (!TextUtils.isEmpty(channelid)) {
			nvs.add(new BasicNameValuePair("channelid", channelid));
		}
		if (!TextUtils.isEmpty(isRecommd)) {
			nvs.add(new BasicNameValuePair("isRecommd", isRecommd));
		}
		// The site and paging values are always added, whether set or not.
		nvs.add(new BasicNameValuePair("site", site));
		nvs.add(new BasicNameValuePair("pagesize", pagesize));
		nvs.add(new BasicNameValuePair("pageno", pageno));
		return CommnAction.request(nvs, "content/listContent.do");
	}


}
