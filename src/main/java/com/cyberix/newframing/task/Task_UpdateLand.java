/*
 * Posts a full land record to org/updateLand.do and returns the JSON string from
 * CommnAction.request. The configured organization and user ids lead the list, followed by the
 * caller-set landId and land fields in a fixed order, then one img pair for each image path.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_UpdateLand extends BaseRequestor{
	
	public String landId;
	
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
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// Both ids are read from the stored config at execute time rather than from fields, so
		// only the land data needs to be set on the task.
		data.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		data.add(new BasicNameValuePair("landId",landId));
		data.add(new BasicNameValuePair("address", address));
		data.add(new BasicNameValuePair("contractor", contractor));
		data.add(new BasicNameValuePair("operator", operator));
		data.add(new BasicNameValuePair("startTime", startTime));
		data.add(new BasicNameValuePair("endTime", endTime));
		data.add(new BasicNameValuePair("contractArea", contractArea));
		data.add(new BasicNameValuePair("realArea", realArea));
		data.add(new BasicNameValuePair("contractPrice", contractPrice));
		data.add(new BasicNameValuePair("note", note));
		data.add(new BasicNameValuePair("producetype", producetype));
		data.add(new BasicNameValuePair("producekind", producekind));
		// img must be non-null because it is iterated directly; each path repeats the img key, so
		// three paths send three img pairs and an empty list sends none.
		for (String path : img) {
			data.add(new BasicNameValuePair("img", path));
		}
		String json = CommnAction.request(data, "org/updateLand.do");
		return json;
	}

}
