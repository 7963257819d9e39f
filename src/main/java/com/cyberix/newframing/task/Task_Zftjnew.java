/*
 * Requests government home-page statistics for an area, narrowed by a goods type. execute sends
 * areaCode, pagesize, pageno and goodstype to statistics/zftjnew.do and returns the raw response
 * string. It differs from Task_ZFTJ only in its endpoint and the extra goodstype parameter.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 政府首页统计首页
 */
public class Task_Zftjnew extends BaseRequestor {
	// 参数
	public String areaCode;
	public String pageno;
	public String pagesize;
	public String goodstype;  //水果、蔬菜

	@Override
	public Object execute() {
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("areaCode", areaCode));
		list.add(new BasicNameValuePair("pagesize", pagesize));
		list.add(new BasicNameValuePair("pageno", pageno));
		list.add(new BasicNameValuePair("goodstype", goodstype));
		String result = CommnAction.request(list, "statistics/zftjnew.do");
		return result;
	}
}
