/*
 * Sends the stored userId with the caller's type and money to CommnAction.request under
 * ry/extract.do. When type is 2, it first adds the stored organizationId.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Extract extends BaseRequestor{

	public String type;
	public String money;
	@Override
	public Object execute() {
		List<NameValuePair> param =new ArrayList<>();
		// Calling equals on the literal keeps a null type from throwing. Any type other than 2
		// sends no orgId; for example, type 1 sends only userId, type and money.
		if ("2".equals(type)) {
			param.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		}
		param.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("type", type));
		param.add(new BasicNameValuePair("money", money));
		return CommnAction.request(param, "ry/extract.do");
		
	}

}
