/*
 * Lists orders for the configured organization through produceorder/orgOrders.do, filtered by
 * state and isCredit and paged by pagesize and pageno. Only the organization id comes from
 * configuration; the other four values come from fields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_OrgOrders extends BaseRequestor{
	/**
	 * 入参 
	 * 生鲜资讯收藏查询展示列表
	（string）orgId  机构ID
	（string）state 订单状态,订单状态，DM_ORG_ORDER_STATE
	（可不填）isCredit  是否信任 trust/dont 信任/不信任（可不填）
		 pagesize（参数）每页多少条
		 pageno（参数）第几页
	 */
	public String state;
	public String isCredit;
	public String pagesize;
	public String pageno;

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		// orgId is not a field here. It is looked up under organizationId on each call, so this
		// task always queries the configured organization.
		paras.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		paras.add(new BasicNameValuePair("state", state));
		paras.add(new BasicNameValuePair("isCredit", isCredit));
		paras.add(new BasicNameValuePair("pagesize", pagesize));
		paras.add(new BasicNameValuePair("pageno", pageno));
		return CommnAction.request(paras, "produceorder/orgOrders.do");
	}

}
