/*
 * Sends a livestock count entry to "org/saveLiveStock.do" through CommnAction.request and returns
 * its result. The entry is the record id, the yy and mm fields and four count fields, each as a
 * same-named pair.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_SaveLiveStock extends BaseRequestor{
	public String liveStockId;
	public String yy;
	public String mm;
	public String liveNum;
	public String outNum;
	public String liveNoteNum;
	public String outNoteNum;
	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// No stored config is added. Every value comes from the public fields, and any field left
		// unset is added as null.
		param.add(new BasicNameValuePair("liveStockId",liveStockId));
		param.add(new BasicNameValuePair("yy",yy));
		param.add(new BasicNameValuePair("mm",mm));
		param.add(new BasicNameValuePair("liveNum",liveNum));
		param.add(new BasicNameValuePair("outNum",outNum));
		param.add(new BasicNameValuePair("liveNoteNum",liveNoteNum));
		param.add(new BasicNameValuePair("outNoteNum",outNoteNum));
		return CommnAction.request(param, "org/saveLiveStock.do");
	}

}
