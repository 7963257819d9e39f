/*
 * Queries "supply/list.do" for one page of results filtered by service type and search text. The
 * org and user ids are read from FrmDBService config, while the four public fields come from the
 * caller.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetSHList extends BaseRequestor {
	public String servicelx;// 服务类型 int (1:我的需求,2首页供应列表,3:我的供应,4:供应找地块)
	public String code;// 模糊查询信息
	public String pagesize;// 每页几条
	public String pageno;// 第几页

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// The config keys "organizationId" and "userId" are read on every execute, so a config
		// change between calls is picked up.
		arry.add(new BasicNameValuePair("orgId", FrmDBService.getConfigValue("organizationId")));
		arry.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		// The caller-set fields are added after the two ids, in this order, with no checks.
		arry.add(new BasicNameValuePair("servicelx", servicelx));
		arry.add(new BasicNameValuePair("code", code));
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));
		String list = "supply/list.do";
		return CommnAction.request(arry, list);
	}

}
