/*
 * Builds the request for msg/listmsg.do from caller-set type, orgId, areaCode and paging plus the
 * stored user id, and returns CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListMsg extends BaseRequestor {
	public String type;
	public String orgId;
	public String areaCode;
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			params.add(new BasicNameValuePair("type", type));
			// Only the user id comes from config; orgId and areaCode here are caller fields,
			// unlike tasks that read them from stored config.
			params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
			params.add(new BasicNameValuePair("orgId", orgId));
			params.add(new BasicNameValuePair("areaCode", areaCode));
			params.add(new BasicNameValuePair("pagesize", pagesize));
			params.add(new BasicNameValuePair("pageno", pageno));
		}
		return CommnAction.request(params, "msg/listmsg.do");
	}

}
