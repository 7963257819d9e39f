/*
 * Requests one produce-sale entry. execute sends the caller-set producesellId as the only
 * parameter, under the same name, to CommnAction.request on "farmproduce/loadFarmProduce.do" and
 * returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadFarmProduce extends BaseRequestor {
	public String producesellId;
	


	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("producesellId", producesellId));
		return CommnAction.request(parms,"farmproduce/loadFarmProduce.do");
	}
}
