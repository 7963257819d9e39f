/*
 * Sends an areaCode and a level, both set by the caller, to org/parentOrg.do and returns the
 * response. Neither value is checked, so an unset field goes out as null.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ParentOrg extends BaseRequestor{

	public String areaCode;
	public String level;

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("areaCode", areaCode));
		paras.add(new BasicNameValuePair("level", level));

		return CommnAction.request(paras, "org/parentOrg.do");
	}

}
