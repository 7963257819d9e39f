/*
 * Passes the caller's harvestId as the only pair to CommnAction.request under org/delHarvest.do
 * and returns whatever that call returns. No stored config is read.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelHarvest extends BaseRequestor{

	public String harvestId;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("harvestId", harvestId));
		return CommnAction.request(param, "org/delHarvest.do");
	}

}
