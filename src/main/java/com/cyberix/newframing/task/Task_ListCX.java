/*
 * Collects seven caller-set filter and paging fields plus the stored organization and user ids
 * into a parameter list, then hands it with supply/listcx.do to CommnAction.request and returns
 * the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListCX extends BaseRequestor {
	public String servicelx;
	public String state;
	public String isfollow;
	public String pageno;
	public String pagesize;
	public String areaCode;
	public String fwlevel;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// Organization and user ids are read from stored config on every call, so the caller
			// does not set them, and a changed stored value takes effect on the next execute.
			params.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
			params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
			params.add(new BasicNameValuePair("servicelx", servicelx));
			params.add(new BasicNameValuePair("state", state));
			params.add(new BasicNameValuePair("isfollow", isfollow));
			params.add(new BasicNameValuePair("areaCode", areaCode));
			params.add(new BasicNameValuePair("pagesize", pagesize));
			params.add(new BasicNameValuePair("pageno", pageno));
			params.add(new BasicNameValuePair("fwlevel", fwlevel));
		}
		return CommnAction.request(params, "supply/listcx.do");
	}

}
