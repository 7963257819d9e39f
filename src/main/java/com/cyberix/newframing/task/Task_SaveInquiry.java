/*
 * Posts an inquiry about a pet to "ill/saveInquiry.do" through CommnAction.requestPet. The request
 * holds the stored user id, the petId, describes and inquiryType fields, then one "img" pair per
 * entry of img.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存问诊
 *
 */
public class Task_SaveInquiry extends BaseRequestor{
	public String petId;
	public String describes;
	public String inquiryType;
	public List<String> img;
	
	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId",FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("petId",petId));
		param.add(new BasicNameValuePair("describes",describes));
		param.add(new BasicNameValuePair("inquiryType",inquiryType));
		// img must not be null, or this loop throws NullPointerException. An empty list sends no
		// "img" pair.
		for(String i : img){
			param.add(new BasicNameValuePair("img",i));
		}
		return CommnAction.requestPet(param, "ill/saveInquiry.do");
	}

}
