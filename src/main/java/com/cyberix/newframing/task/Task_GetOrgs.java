/*
 * Builds a one-parameter request for "amage/getOrgs.do" and returns whatever CommnAction.request
 * gives back.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：我的机构
 */
public class Task_GetOrgs extends BaseRequestor {
	public String userId;// 用户id
	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// The user id is taken from FrmDBService config key "userId" each time execute runs, not
		// from a field.
		arry.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		String getOrgs = "amage/getOrgs.do";
		return CommnAction.request(arry, getOrgs);
	}

	
}
