package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Pages order statistics from statistics/orderMonitor.do. The request is scoped only by the config
 * site ID; no user or org ID is sent.
 */
public class Task_OrderMonitor extends BaseRequestor{
	public String pagesize;
	public String pageno;
//	startTime (可不填) String 开始时间
//	endTime (可不填) String 结束时间
//	sellOrg(可不填) String 供应商类型
//	sellType(可不填) String 供应商类型
//	produceName(可不填) String  货物名称
	public String startTime;
	public String endTime;
	public String sellOrg;
	public String sellType;
	public String produceName;
	public String buyOrg;
	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		// The time, seller, buyer and product filters are optional and are sent as whatever
		// strings the caller set, null included.
		paras.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		paras.add(new BasicNameValuePair("pagesize", pagesize));
		paras.add(new BasicNameValuePair("pageno", pageno));
		paras.add(new BasicNameValuePair("startTime", startTime));
		paras.add(new BasicNameValuePair("endTime", endTime));
		paras.add(new BasicNameValuePair("sellOrg", sellOrg));
		paras.add(new BasicNameValuePair("sellType", sellType));
		paras.add(new BasicNameValuePair("produceName",produceName));
		paras.add(new BasicNameValuePair("buyOrg", buyOrg));
		return CommnAction.request(paras, "statistics/orderMonitor.do");
	}

}
