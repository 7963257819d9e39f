/*
 * Builds the pairs for supply/confrim.do. beatDownId, supplyId, level and assess come from the
 * caller's fields, while site, userId and orgId are read from stored config. The list goes to
 * CommnAction.request, and its result is returned.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_Confrim extends BaseRequestor{

	
	
	public String beatDownId ;

	public String supplyId;

	/**
	 * level and assess are sent as given, with no check of their values.
	 */
	public String level ;

	public String assess;

	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("beatDownId", beatDownId));
		param.add(new BasicNameValuePair("supplyId", supplyId));
		String sideId = FrmDBService.getConfigValue("sideId");
		String id = FrmDBService.getConfigValue("userId");
		String orgid = FrmDBService.getConfigValue("organizationId");
		// The stored sideId is sent under the key site, and organizationId under orgId.
		param.add(new BasicNameValuePair("site", sideId));
		param.add(new BasicNameValuePair("userId", id));
		param.add(new BasicNameValuePair("level", level));
		param.add(new BasicNameValuePair("assess", assess));
		param.add(new BasicNameValuePair("orgId", orgid));
		return CommnAction.request(param, "supply/confrim.do");
	}

}
