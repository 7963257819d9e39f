/*
 * Saves or updates a disaster-weather report. disasterId and the caller's fields are combined with
 * six stored config values for reporter name, user, site, address and coordinates, and each image
 * adds a repeated "imgPaths" pair. The list goes to "disaster/saveOrUpdateDisasterWeather.do"
 * through CommnAction.requestWeather, not request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveOrUpdateDisasterWeather extends BaseRequestor{
	public String	disasterId;
	public String	content;
	public String	kind;
	public String	degree;
	public String	time;
	public List<String> imgPaths;
	public String videoPaths;
	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("disasterId", disasterId));
		// Reporter identity and location are read from the config keys "realName", "userId",
		// "sideId", "LocationAddress", "Latitude" and "Longitude". The caller cannot supply them
		// through fields.
		params.add(new BasicNameValuePair("userName" , FrmDBService.getConfigValue("realName")));
		params.add(new BasicNameValuePair("nmwUserId" , FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("siteId" , FrmDBService.getConfigValue("sideId")));
		params.add(new BasicNameValuePair("address" , FrmDBService.getConfigValue("LocationAddress")));
		params.add(new BasicNameValuePair("lat" , FrmDBService.getConfigValue("Latitude")));
		params.add(new BasicNameValuePair("lon" , FrmDBService.getConfigValue("Longitude")));
		params.add(new BasicNameValuePair("content" , content));
		params.add(new BasicNameValuePair("kind" , kind));
		params.add(new BasicNameValuePair("degree" , degree));
		params.add(new BasicNameValuePair("time" , time));
		// imgPaths must be non-null. Each path becomes its own "imgPaths" pair, while videoPaths
		// is a single string sent once after them.
		for(String imgpath : imgPaths) {
			params.add(new BasicNameValuePair("imgPaths" , imgpath));
		}
		params.add(new BasicNameValuePair("videoPaths", videoPaths));
		return CommnAction.requestWeather(params, "disaster/saveOrUpdateDisasterWeather.do");
	}

}
