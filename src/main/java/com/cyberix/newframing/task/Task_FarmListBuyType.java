/*
 * Sends the caller's buytype as the only pair to CommnAction.request under
 * farmbuysell/listbuytype.do. It returns that call's result as is.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_FarmListBuyType extends BaseRequestor{

	public String buytype;
	public String typeId;
	@Override
	public Object execute() {
		List<NameValuePair> params=new ArrayList<>();
		params.add(new BasicNameValuePair("buytype", buytype));
		return CommnAction.request(params, "farmbuysell/listbuytype.do");
	
	}

}
