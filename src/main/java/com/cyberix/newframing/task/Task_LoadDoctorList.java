/*
 * Requests a filtered, paged doctor list. execute copies the five public fields into parameters of
 * the same names and returns CommnAction.requestPet's result for "user/loadDocorList.do".
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadDoctorList extends BaseRequestor {

	public String type;
	public String areaCode;
	public String level;
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		// Unset fields are still added as pairs with a null value, not left out.
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("type", type));
		parms.add(new BasicNameValuePair("areaCode", areaCode));
		parms.add(new BasicNameValuePair("level", level));
		parms.add(new BasicNameValuePair("pagesize", pagesize));
		parms.add(new BasicNameValuePair("pageno", pageno));
		return CommnAction.requestPet(parms, "user/loadDocorList.do");
	}

}
