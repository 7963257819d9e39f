/*
 * Sends the stored userId and organizationId, plus the caller's landId, to CommnAction.request
 * under org/delLand.do and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelLand extends BaseRequestor{

	public String landId;
	@Override
	public Object execute() {
		List<NameValuePair> params=new ArrayList<>();
		String id = FrmDBService.getConfigValue("userId");
		String orgid = FrmDBService.getConfigValue("organizationId");
		params.add(new BasicNameValuePair("userId", id));
		// organizationId from config goes out under the name orgId. landId is added last, after
		// the two stored values.
		params.add(new BasicNameValuePair("orgId", orgid));
		params.add(new BasicNameValuePair("landId",landId));
		return CommnAction.request(params, "org/delLand.do");
	}

}
