/*
 * Combines the stored site and area code with caller-set orgId, type, typeId and paging into a
 * parameter list for apply/listItem.do, and returns CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListItem extends BaseRequestor {
	public String type;
	public String orgId;
	public String typeId;
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// The value stored under the config key sideId is sent under the name site; the area
			// code also comes from config, so the caller cannot override either through fields.
			params.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
			params.add(new BasicNameValuePair("areaCode", FrmDBService.getConfigValue("areaCode")));
			params.add(new BasicNameValuePair("orgId", orgId));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("typeId", typeId));
			params.add(new BasicNameValuePair("pagesize", pagesize));
			params.add(new BasicNameValuePair("pageno", pageno));
		}
		return CommnAction.request(params, "apply/listItem.do");
	}

}
