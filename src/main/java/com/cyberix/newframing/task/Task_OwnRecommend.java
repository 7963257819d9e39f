/*
 * Posts a single orgId, set by the caller, to buysell/ownRecommend.do and returns the result
 * directly. There is no configuration lookup and no other parameter.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//首页购买的机构的自身
public class Task_OwnRecommend extends BaseRequestor{
	public String orgId;

	@Override
	public Object execute() {
		List<NameValuePair> paras = new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("orgId", orgId));
		return CommnAction.request(paras, "buysell/ownRecommend.do");
	}

}
