/*
 * Sends recordId, doctorId, level, describes and the stored userId to CommnAction.requestPet under
 * ill/evaluateRecord.do and returns its result. After those it adds one mark pair for each entry
 * in the caller's mark list.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_EvaluateRecord extends BaseRequestor{

	public String recordId;
	public String doctorId;
	public List<String> mark;
	public String level;
	public String describes;
	@Override
	public Object execute() {
		List<NameValuePair> param =new ArrayList<>();
		param.add(new BasicNameValuePair("recordId", recordId));
		param.add(new BasicNameValuePair("doctorId", doctorId));
		param.add(new BasicNameValuePair("level", level));
		param.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("describes", describes));
		// mark must not be null, or the loop throws NullPointerException. Each entry becomes its
		// own pair named mark, so a list of three gives three repeated mark pairs, and an empty
		// list sends none.
		for(String mark_temp:mark){
			param.add(new BasicNameValuePair("mark", mark_temp));
		}
		return CommnAction.requestPet(param, "ill/evaluateRecord.do");
	}

}
