/*
 * Fetches a page from "apply/listBespokeByItem.do" for one applyitemId; all three values come from
 * the caller and none from config.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：根据项目id查询所有预约
 */
public class Task_ListBespokeByItem extends BaseRequestor {
	public String applyitemId;
	public String pagesize;// 每页几条
	public String pageno;// 第几页

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// No field is checked, so a missing applyitemId still produces a request with a null
		// value.
		arry.add(new BasicNameValuePair("applyitemId", applyitemId));
		arry.add(new BasicNameValuePair("pagesize", pagesize));
		arry.add(new BasicNameValuePair("pageno", pageno));

		String listBespokeByItem = "apply/listBespokeByItem.do";
		return CommnAction.request(arry, listBespokeByItem);
	}

}
