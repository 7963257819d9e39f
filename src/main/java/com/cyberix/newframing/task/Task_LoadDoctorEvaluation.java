/*
 * Requests one page of evaluations for a doctor. execute sends doctorId, pageno and pagesize as
 * string parameters to CommnAction.requestPet on "user/loadDoctorEvaluation.do" and returns its
 * result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadDoctorEvaluation extends BaseRequestor {

	public String doctorId;
	
	/**
	 * The paging values are kept as strings and sent as given, with no parsing or range check
	 * here.
	 */
	public String pageno;
	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("doctorId", doctorId));
		parms.add(new BasicNameValuePair("pageno", pageno));
		parms.add(new BasicNameValuePair("pagesize", pagesize));
		return CommnAction.requestPet(parms,"user/loadDoctorEvaluation.do");
		
	}

}
