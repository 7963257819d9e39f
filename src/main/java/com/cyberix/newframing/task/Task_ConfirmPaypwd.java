/*
 * Sends the stored userId and organizationId, plus the caller-set type and pwd, to
 * CommnAction.request under trading/confirmPaypwd.do. It returns what that call returns.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ConfirmPaypwd extends BaseRequestor{

	public String type;
	public String pwd;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		String id = FrmDBService.getConfigValue("userId");
		// The config key is organizationId, but the pair is sent under the name orgId.
		String orgid = FrmDBService.getConfigValue("organizationId");
		param.add(new BasicNameValuePair("userId", id));
		param.add(new BasicNameValuePair("orgId", orgid));
		param.add(new BasicNameValuePair("type", type));
		param.add(new BasicNameValuePair("pwd", pwd));
		return CommnAction.request(param, "trading/confirmPaypwd.do");
	}

}
