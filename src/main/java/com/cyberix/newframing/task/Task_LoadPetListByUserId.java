/*
 * Requests one page of pets that belong to the user id held in stored configuration. execute sends
 * userId, pagesize and pageno to CommnAction.requestPet on "pet/loadPetListByUserId.do".
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadPetListByUserId extends BaseRequestor {
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		// The user id is read through FrmDBService when execute runs. Only the paging values come
		// from fields.
		parms.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		parms.add(new BasicNameValuePair("pagesize", pagesize));
		parms.add(new BasicNameValuePair("pageno", pageno));
		return CommnAction.requestPet(parms,"pet/loadPetListByUserId.do");
	}

}
