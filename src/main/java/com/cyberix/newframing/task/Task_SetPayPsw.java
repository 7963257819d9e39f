/*
 * Posts a payment password change to ry/setpaypwd.do and returns the JSON string from
 * CommnAction.request. The request carries the configured organization and user ids along with the
 * caller-set type and pwd.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SetPayPsw extends BaseRequestor {
	public String type;
	public String pwd;
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// The config key is organizationId, while the request parameter is named orgId.
		data.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		data.add(new BasicNameValuePair("type", type));
		data.add(new BasicNameValuePair("pwd", pwd));		
		String json = CommnAction.request(data, "ry/setpaypwd.do");
		return json;
	}

}
