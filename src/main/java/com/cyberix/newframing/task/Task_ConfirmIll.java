/*
 * Sends the caller's illId and describes, plus the stored userId, as name-value pairs to
 * CommnAction.requestPet with the path ill/confirmIll.do. It returns that call's result unchanged.
 * Both fields must be set before execute runs.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ConfirmIll extends BaseRequestor{

	public String illId;
	public String describes;
	@Override
	public Object execute() {
		List<NameValuePair> param =new ArrayList<>();
		param.add(new BasicNameValuePair("illId",illId));
		param.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("describes", describes));
		return CommnAction.requestPet(param, "ill/confirmIll.do");
	}

}
