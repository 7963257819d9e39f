/*
 * Sends the caller's illId with the stored userId to CommnAction.requestPet under ill/dealIll.do
 * and returns its result. The ill paths here go through requestPet rather than request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DealIll extends BaseRequestor{

	public String illId;
	@Override
	public Object execute() {
		List<NameValuePair> param =new ArrayList<>();
		param.add(new BasicNameValuePair("illId", illId));
		param.add(new BasicNameValuePair("userId",FrmDBService.getConfigValue("userId")));
		return CommnAction.requestPet(param, "ill/dealIll.do");
	}

}
