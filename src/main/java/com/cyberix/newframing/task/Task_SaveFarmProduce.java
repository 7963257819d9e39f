/*
 * Creates a farm-produce sale listing. Four stored config values (site, user, organization, area)
 * lead the parameter list and the listing fields follow. One "imgPaths" pair is then appended per
 * image path, and the list goes to "farmproduce/saveFarmProduce.do" through CommnAction.request.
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
 * 新建一个农产品出售
 * @param typeId
 * @param title
 * @param unit
 * @param cansellNumber
 * @param startsellNumber
 * @param price
 * @param describe
 * @param imgPaths
 */
public class Task_SaveFarmProduce extends BaseRequestor{
	public String typeId;
	public String title;
	public String unit;
	public String cansellNumber;
	public String startsellNumber;
	public String price;
	public String describe;
	public List<String> imgPaths;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// "site" reads the config key "sideId", and "orgId" below reads "organizationId".
		params.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		params.add(new BasicNameValuePair("userId" , FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("orgId" , FrmDBService.getConfigValue("organizationId")));
		params.add(new BasicNameValuePair("areaCode" , FrmDBService.getConfigValue("areaCode")));
		params.add(new BasicNameValuePair("typeId" , typeId));
		params.add(new BasicNameValuePair("title" , title));
		params.add(new BasicNameValuePair("unit" , unit));
		params.add(new BasicNameValuePair("cansellNumber" , cansellNumber));
		params.add(new BasicNameValuePair("startsellNumber" , startsellNumber));
		params.add(new BasicNameValuePair("price" , price));
		params.add(new BasicNameValuePair("describe" , describe));
		// imgPaths must be non-null, because the enhanced for loop throws NullPointerException on
		// a null list; an empty list adds nothing. For example, the paths ["a.jpg", "b.jpg"] give
		// two pairs, both named "imgPaths", in list order.
		for(String p : imgPaths){
			params.add(new BasicNameValuePair("imgPaths",p));
		}
		
		return CommnAction.request(params, "farmproduce/saveFarmProduce.do");
	}

}
