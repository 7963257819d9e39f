/*
 * Requests one page of inquiries that match the conditions the caller sets. execute sends userId,
 * doctorId, pagesize, pageno and state to CommnAction.requestPet on "ill/loadInquiryListByCond.do"
 * and returns its result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadInquiryListByCond extends BaseRequestor {

	/**
	 * Here userId comes from the caller, not from stored configuration. Any unset field goes out
	 * as a pair with a null value.
	 */
	public String userId;
	public String doctorId;
	public String pagesize;
	public String pageno;
	public String state;

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("userId", userId));
		parms.add(new BasicNameValuePair("doctorId", doctorId));
		parms.add(new BasicNameValuePair("pagesize", pagesize));
		parms.add(new BasicNameValuePair("pageno", pageno));
		parms.add(new BasicNameValuePair("state", state));
		return CommnAction.requestPet(parms, "ill/loadInquiryListByCond.do");
	}

}
