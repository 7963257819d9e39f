/*
 * Requests doctor details for the user id held in stored configuration. execute reads that id
 * through FrmDBService on each call and returns CommnAction.requestPet's result for
 * "user/loadDoctorInfo.do".
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadDoctorInfo extends BaseRequestor {


	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		return CommnAction.requestPet(parms,"user/loadDoctorInfo.do");
		
	}

}
