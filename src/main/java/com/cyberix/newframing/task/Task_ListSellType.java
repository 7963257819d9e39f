/*
 * Sends caller-set typeId and isRecommend to buysell/listselltype.do through CommnAction.request
 * and returns its result; no config values are read.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListSellType extends BaseRequestor {
	public String typeId;
	public String isRecommend;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// Both values pass through as strings, null included, in the order typeId then
			// isRecommend.
			params.add(new BasicNameValuePair("typeId", typeId));
			params.add(new BasicNameValuePair("isRecommend", isRecommend));
		}
		return CommnAction.request(params, "buysell/listselltype.do");
	}

}
