/*
 * Requests a paged list from examine/pageExamine.do, scoped by three values read from
 * configuration (user, area and site) plus the caller's pagesize and pageno.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页消息列表
 * 
 *
 */
public class Task_PageExamine extends BaseRequestor{

	public String pagesize;
	public String pageno;
	@Override
	public Object execute() {
		// site is filled from the config key sideId. It is fetched fresh on every execute, like
		// userId and areaCode.
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		//用户ID
		paras.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		//区域代码
		paras.add(new BasicNameValuePair("areaCode", FrmDBService.getConfigValue("areaCode")));
		//网站ID
		paras.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		//每页条数
		paras.add(new BasicNameValuePair("pagesize",pagesize));
		//页码
		paras.add(new BasicNameValuePair("pageno",pageno));
		return CommnAction.request(paras, "examine/pageExamine.do");
	}

}
