/*
 * Sends stockId and seven caller-set attribute fields as same-named pairs to
 * "org/saveOrgStockById.do" through CommnAction.request and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveOrgStockById extends BaseRequestor{
	public String stockId;
	public String publicityCard;
	public String clean;
	public String sewage;
	public String sewageU;
	public String fecesU;
	public String biogasU;
	public String monitor;
	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// No user or organization id is read from config. The request carries only these eight
		// fields, and each one is null if left unset.
		param.add(new BasicNameValuePair("stockId",stockId));
		param.add(new BasicNameValuePair("publicityCard",publicityCard));
		param.add(new BasicNameValuePair("clean",clean));
		param.add(new BasicNameValuePair("sewage",sewage));
		param.add(new BasicNameValuePair("sewageU",sewageU));
		param.add(new BasicNameValuePair("fecesU",fecesU));
		param.add(new BasicNameValuePair("biogasU",biogasU));
		param.add(new BasicNameValuePair("monitor",monitor));
		return CommnAction.request(param, "org/saveOrgStockById.do");
	}

}
