/*
 * Gathers the stored site and eight caller-set filter, sort and paging fields into a parameter
 * list for buysell/listSell.do, then returns CommnAction.request's result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_ListSell extends BaseRequestor {
	/**
	 * Sent as isRecommen; the sell type task sends isRecommend instead.
	 */
	public String isRecommen;
	public String rankprice;
	public String ranksell;
	public String selltypeId;
	public String typeCode;
	public String pagesize;
	public String pageno;
	public String sellOrg;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		{
			// site comes from the config key sideId at call time; every other pair is a public
			// field set by the caller and sent as is, including null when unset.
			params.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
			params.add(new BasicNameValuePair("isRecommen", isRecommen));
			params.add(new BasicNameValuePair("pagesize", pagesize));
			params.add(new BasicNameValuePair("pageno", pageno));
			params.add(new BasicNameValuePair("ranksell", ranksell));
			params.add(new BasicNameValuePair("rankprice", rankprice));
			params.add(new BasicNameValuePair("selltypeId", selltypeId));
			params.add(new BasicNameValuePair("typeCode", typeCode));
			params.add(new BasicNameValuePair("sellOrg", sellOrg));
		}
		return CommnAction.request(params, "buysell/listSell.do");
	}

}
