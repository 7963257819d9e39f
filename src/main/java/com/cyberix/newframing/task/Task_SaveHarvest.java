/*
 * Sends the twelve public fields of a harvest record as same-named pairs, in declaration order, to
 * "org/saveHarvest.do" through CommnAction.request. No config value is read, so the caller must
 * set orgId and harvestId.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveHarvest extends BaseRequestor{
	public String harvestId;
	public String orgId;
	public String type;
	public String name;
	public String area;
	public String sOut;
	public String pOut;
	public String aOut;
	public String pCount;
	public String sCount;
	public String sMoney;
	public String profit;
	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// Every value is a String passed on unchanged. Numeric-looking fields such as area, sMoney
		// or profit are not parsed or validated here, so their formatting is up to the caller.
		param.add(new BasicNameValuePair("harvestId",harvestId));
		param.add(new BasicNameValuePair("orgId",orgId));
		param.add(new BasicNameValuePair("type",type));
		param.add(new BasicNameValuePair("name",name));
		param.add(new BasicNameValuePair("area",area));
		param.add(new BasicNameValuePair("sOut",sOut));
		param.add(new BasicNameValuePair("pOut",pOut));
		param.add(new BasicNameValuePair("aOut",aOut));
		param.add(new BasicNameValuePair("pCount",pCount));
		param.add(new BasicNameValuePair("sCount",sCount));
		param.add(new BasicNameValuePair("sMoney",sMoney));
		param.add(new BasicNameValuePair("profit",profit));
		return CommnAction.request(param, "org/saveHarvest.do");
	}

}
