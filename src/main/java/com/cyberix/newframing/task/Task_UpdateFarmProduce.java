/*
 * Posts an edit of one produce listing to farmproduce/updateFarmProduce.do and returns the JSON
 * string from CommnAction.request. The caller-set scalar fields are added first, then one imgPaths
 * pair for each image path.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_UpdateFarmProduce extends BaseRequestor{
	
	public String producesellId;
	
	public String title;
	
	public String unit;
	
	public String cansellNumber;	
	
	public String startsellNumber;	
	
	public String price;
	
	public List<String> imgPaths;
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("producesellId",producesellId));
		data.add(new BasicNameValuePair("title", title));
		data.add(new BasicNameValuePair("unit", unit));
		data.add(new BasicNameValuePair("cansellNumber", cansellNumber));
		data.add(new BasicNameValuePair("startsellNumber", startsellNumber));
		data.add(new BasicNameValuePair("price", price));
		// imgPaths is iterated directly, so it must be set; each path adds its own pair under the
		// same key, so two paths give two imgPaths entries and an empty list gives none.
		for (String path : imgPaths) {
			data.add(new BasicNameValuePair("imgPaths", path));
		}
		String json = CommnAction.request(data, "farmproduce/updateFarmProduce.do");
		return json;
	}

}
