/*
 * Posts to msg/plreadmsg.do with the user id, organization id and area code read from
 * configuration, plus a type set by the caller.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_PlReadMsg extends BaseRequestor{
	public String type;

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		//用户ID
		paras.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		//所属机构的ID
		paras.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		// areaCode also comes from configuration, so the request is scoped to the configured user,
		// organization and area together.
		paras.add(new BasicNameValuePair("areaCode", FrmDBService.getConfigValue("areaCode")));
		paras.add(new BasicNameValuePair("type", type));
		return CommnAction.request(paras, "msg/plreadmsg.do");
	}

}
