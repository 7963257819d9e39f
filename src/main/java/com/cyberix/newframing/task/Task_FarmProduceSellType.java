/*
 * Sends typeId and isRecommend, both set by the caller, to CommnAction.request under
 * farmproduce/listselltype.do and returns its result. Neither value is checked or skipped when
 * unset.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_FarmProduceSellType extends BaseRequestor{

	public String typeId;
	public String isRecommend;
	@Override
	public Object execute() {
		List<NameValuePair> param=new ArrayList<>();
		param.add(new BasicNameValuePair("typeId", typeId));
		param.add(new BasicNameValuePair("isRecommend", isRecommend));
		return CommnAction.request(param, "farmproduce/listselltype.do");
	}

}
