/*
 * Requests organisations around a location. execute copies fourteen public fields into parameters
 * of the same names: position, area code, zoom, search text, stock type, two scale bounds and six
 * further filters. It returns CommnAction.request's result for "org/locationorg.do".
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LocationOrg extends BaseRequestor {

	/**
	 * Coordinates, zoom and scales are strings passed through unparsed, so no format or range is
	 * checked here.
	 */
	public String longitude;
	public String latitude;
	public String areaCode;
	public String zoom;
	public String search;
	public String stockType;
	public String maxscale;
	public String minscale;
	public String clean;
	public String rState;
	public String aState;
	public String sewage;
	public String fecesU;
	public String biogasU;

	@Override
	public Object execute() {
		// Every field is added whether set or not, so an unset filter goes out as a pair with a
		// null value. The list keeps this order, with minscale ahead of maxscale.
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("longitude", longitude));
		parms.add(new BasicNameValuePair("latitude", latitude));
		parms.add(new BasicNameValuePair("areaCode", areaCode));
		parms.add(new BasicNameValuePair("zoom", zoom));
		parms.add(new BasicNameValuePair("search", search));
		parms.add(new BasicNameValuePair("stockType", stockType));
		parms.add(new BasicNameValuePair("minscale", minscale));
		parms.add(new BasicNameValuePair("maxscale", maxscale));
		parms.add(new BasicNameValuePair("clean", clean));
		parms.add(new BasicNameValuePair("rState", rState));
		parms.add(new BasicNameValuePair("aState", aState));
		parms.add(new BasicNameValuePair("sewage", sewage));
		parms.add(new BasicNameValuePair("fecesU", fecesU));
		parms.add(new BasicNameValuePair("biogasU", biogasU));

		return CommnAction.request(parms, "org/locationorg.do");
	}

}
