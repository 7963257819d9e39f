/*
 * Sends the caller's petId alone to CommnAction.requestPet, not request, under pet/delPet.do. It
 * returns that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_DelPet extends BaseRequestor{

	public String petId;
	@Override
	public Object execute() {
		List<NameValuePair> param =new ArrayList<>();
		param.add(new BasicNameValuePair("petId", petId));
		return CommnAction.requestPet(param, "pet/delPet.do");
	}

}
