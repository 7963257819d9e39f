/*
 * Creates a purchase-request listing and submits it to "farmbuysell/saveSell.do" through
 * CommnAction.request. Four stored config values (site, user, organization, area) come first, then
 * buyTypeId and the listing fields, then one "imgPaths" pair per image.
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
 * 新建求购
 * @param buyTypeId
 * @param title
 * @param unit
 * @param cansellNumber
 * @param price
 * @param describe
 * @param imgPaths
 */
public class Task_SaveSell extends BaseRequestor{
	public String buyTypeId;
	public String title;
	public String unit;
	public String cansellNumber;
	public String price;
	public String describe;
	public List<String> imgPaths;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// "site" reads the config key "sideId", and "orgId" reads "organizationId".
		params.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		params.add(new BasicNameValuePair("userId" , FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("orgId" , FrmDBService.getConfigValue("organizationId")));
		params.add(new BasicNameValuePair("areaCode" , FrmDBService.getConfigValue("areaCode")));
		params.add(new BasicNameValuePair("buyTypeId" , buyTypeId));
		params.add(new BasicNameValuePair("title" , title));
		params.add(new BasicNameValuePair("unit" , unit));
		params.add(new BasicNameValuePair("cansellNumber" , cansellNumber));
		params.add(new BasicNameValuePair("price" , price));
		params.add(new BasicNameValuePair("describe" , describe));
		// This null check lets callers leave imgPaths unset: a null list and an empty list both
		// send no "imgPaths" pair. Otherwise each path adds one pair, in list order.
		if(imgPaths != null){
			for(String p : imgPaths){
				params.add(new BasicNameValuePair("imgPaths",p));
			}
		}
		return CommnAction.request(params, "farmbuysell/saveSell.do");
	}

}
