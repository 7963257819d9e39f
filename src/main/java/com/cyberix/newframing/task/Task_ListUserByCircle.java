/*
 * Sends the stored user id as the sole parameter to circle/listUserByCircle.do through
 * CommnAction.request and returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListUserByCircle extends BaseRequestor {

	@Override
	public Object execute() {
		// Read once into a local at the start of execute; the class has no fields, so the caller
		// sets nothing.
		String myId = FrmDBService.getConfigValue("userId");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			params.add(new BasicNameValuePair("userId", myId));
		}
		return CommnAction.request(params, "circle/listUserByCircle.do");
	}

}
