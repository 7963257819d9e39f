/*
 * Fetches an organization's departments from org/orgDepart.do. The orgId comes from the public
 * field rather than configuration, so any organization can be queried by setting it first.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_OrgDepart extends BaseRequestor{

	/**
	 * 入参 
	 * 机构部门接口
	（string）orgId  机构ID
		 *
	 */
	public String orgId;

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("orgId", orgId));
		return CommnAction.request(paras, "org/orgDepart.do");
	}

}
