/*
 * Requests one page of the current user's sell listings. execute reads the stored userId from
 * FrmDBService config and sends it with the caller-set pagesize and pageno to
 * farmbuysell/userlistSell.do. It returns the response string from CommnAction.request unchanged,
 * and the fields are read only at that point.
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
 * @category 获取个人出售列表
 *
 */
public class Task_UserListSell extends BaseRequestor {
	// 参数
	public String pageno;
	public String pagesize;

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
        list.add(new BasicNameValuePair("pagesize", pagesize));
        list.add(new BasicNameValuePair("pageno", pageno));
		String result = CommnAction.request(list, "farmbuysell/userlistSell.do");
		return result;
	}
}
