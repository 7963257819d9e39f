/*
 * Requests one page of circle posts from circle/listCircleByFollow.do for the stored user. The
 * caller sets only pageno and pagesize.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetListCircleByFollow extends BaseRequestor {


	public String pageno;

	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		nvs.add(new BasicNameValuePair("pagesize", pagesize));
		nvs.add(new BasicNameValuePair("pageno", pageno));
		// Unlike Task_GetListCircle, this task names the stored id userpd locally but sends it
		// under the wire name userId.
		String userpd = FrmDBService.getConfigValue("userId");
		nvs.add(new BasicNameValuePair("userId", userpd));
		return CommnAction.request(nvs, "circle/listCircleByFollow.do");
	}

}
