/*
 * Sends organization certification data to org/authorg.do, with every value taken from public
 * fields and nothing read from stored config. contract is the only list field and is expanded into
 * one repeated parameter per element; all other fields go out as single string pairs.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参数：orgId scale contract address longitude latitude unit license
 * recordCode products classify cbqx establishTime
 */
public class Task_Authorg extends BaseRequestor {
	public String orgId;
	public String scale;
	/**
	 * Must be non-null before execute, because the loop iterates it directly; an empty list sends
	 * no contract parameter at all.
	 */
	public List<String> contract;
	public String address;
	public String latitude;
	public String longitude;
	public String unit;
	public String license;
	public String recordCode;
	public String products;

	public String classify;
	public String establishTime;
	public String cbqx;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orgId", orgId));
		params.add(new BasicNameValuePair("scale", scale));
		// Each entry becomes its own contract pair under the same name; for example, a list of two
		// strings yields two contract parameters in list order.
		for (String s : contract) {
			params.add(new BasicNameValuePair("contract", s));
		}
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("longitude", longitude));
		params.add(new BasicNameValuePair("latitude", latitude));
		params.add(new BasicNameValuePair("unit", unit));

		// 工商营业执照
		params.add(new BasicNameValuePair("license", license));
		params.add(new BasicNameValuePair("recordCode", recordCode));

		params.add(new BasicNameValuePair("products", products));

		// 企业分类
		params.add(new BasicNameValuePair("classify", classify));
		// 承包期限
		params.add(new BasicNameValuePair("cbqx", cbqx));

		params.add(new BasicNameValuePair("establishTime", establishTime));

		return CommnAction.request(params, "org/authorg.do");
	}
}
