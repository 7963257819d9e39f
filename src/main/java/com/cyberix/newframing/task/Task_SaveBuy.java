/*
 * Sends a form to farmbuysell/savebuy.do through CommnAction.request: four values from stored
 * config (site, userId, areaCode, orgId), five caller-set fields and one pair per image path.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveBuy extends BaseRequestor {
	public String buyTypeId;
	public String title;
	public String unit;
	public String number;
	public String describe;
	/**
	 * Must be non-null before execute since size() is called on it; an empty list sends no
	 * imgPaths pair at all.
	 */
	public List<String> imgPaths;

	@Override
	public Object execute() {
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		urlParams.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		// areaCode comes from config here, not from a field, unlike the registration tasks where
		// areacode is caller-set.
		urlParams.add(new BasicNameValuePair("areaCode", FrmDBService.getConfigValue("areaCode")));
		urlParams.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		urlParams.add(new BasicNameValuePair("buyTypeId", buyTypeId));
		urlParams.add(new BasicNameValuePair("title", title));
		urlParams.add(new BasicNameValuePair("unit", unit));
		urlParams.add(new BasicNameValuePair("number", number));
		urlParams.add(new BasicNameValuePair("describe", describe));
		if (imgPaths.size() > 0) {
			Iterator<String> it = imgPaths.iterator();
			// Repeats the name imgPaths once per path in list order, so three paths yield three
			// pairs.
			while (it.hasNext()) {
				urlParams.add(new BasicNameValuePair("imgPaths", it.next()));
			}
		}
		return CommnAction.request(urlParams, "farmbuysell/savebuy.do");

	}

}
