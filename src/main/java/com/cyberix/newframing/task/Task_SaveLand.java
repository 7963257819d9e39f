/*
 * Records a land contract. Organization and user ids come from stored config, twelve caller-set
 * fields follow, and each image path adds an "img" pair. The list is submitted to
 * "org/saveLand.do" through CommnAction.request and its result is returned.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveLand extends BaseRequestor{
	/**
	 * Set by the caller and sent as "areaCode". In this task the area code is not read from
	 * config.
	 */
	public String areaCode;
	public String address;
	public String contractor;
	public String operator;
	public String startTime;
	public String endTime;
	public String contractArea;
	public String realArea;
	public String contractPrice;
	public String note;
	public String producetype;
	public String producekind;
	
	public List<String> img;
	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// "orgId" reads the config key "organizationId".
		param.add(new BasicNameValuePair("orgId",FrmDBService.getConfigValue("organizationId")));
		param.add(new BasicNameValuePair("userId",FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("areaCode",areaCode));
		param.add(new BasicNameValuePair("address",address));
		param.add(new BasicNameValuePair("contractor",contractor));
		param.add(new BasicNameValuePair("operator",operator));
		param.add(new BasicNameValuePair("startTime",startTime));
		param.add(new BasicNameValuePair("endTime",endTime));
		param.add(new BasicNameValuePair("contractArea",contractArea));
		param.add(new BasicNameValuePair("realArea",realArea));
		param.add(new BasicNameValuePair("contractPrice",contractPrice));
		param.add(new BasicNameValuePair("note",note));
		param.add(new BasicNameValuePair("producetype",producetype));
		param.add(new BasicNameValuePair("producekind",producekind));
		
		// img must be non-null, since iterating a null list throws NullPointerException. With
		// three paths, three "img" pairs are appended after "producekind", in list order.
		for(String i : img){
			param.add(new BasicNameValuePair("img",i));
		}
		return CommnAction.request(param, "org/saveLand.do");
	}

}
