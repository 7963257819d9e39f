/*
 * Posts organization details to amage/updateOrg.do and returns the JSON string from
 * CommnAction.request. The configured user id and the caller-set orgId are always sent, and
 * orgName and areacode are sent only when their flags allow it. The remaining scalar fields are
 * always sent, and services adds one pair per entry when present.
 */
package com.cyberix.newframing.task;

import android.text.TextUtils;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_UpdateOrg extends BaseRequestor {
	
	public String orgId;
	
	public String orgName;
	
	public String areacode;
	
	public String recordNo;
	
	public String license;
	
	public String ngbzch;
	
	public String ngbtu;
	
	public String introduction;
	
	public String establishTime;
	
	public String sdcyj;
	
	public String dmsgj;
	
	public String xmczj;
	
	public String hgj;
	
	public String sc;
	
	public String qtjx;
	
	public List<String> services;
	
	/**
	 * isName and isCode are compared exactly with "1"; any other value, including null, leaves the
	 * matching field out of the request.
	 */
	public String isName;
	
	public String isCode;
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		data.add(new BasicNameValuePair("orgId", orgId));
		if ("1".equals(isName)) {
			data.add(new BasicNameValuePair("orgName", orgName));
		}
		// areacode also needs text: if isCode is "1" but areacode is null or empty,
		// TextUtils.isEmpty keeps it out.
		if (!TextUtils.isEmpty(areacode) && "1".equals(isCode)){
			data.add(new BasicNameValuePair("areacode", areacode));
		}
		data.add(new BasicNameValuePair("recordNo", recordNo));
		data.add(new BasicNameValuePair("license", license));
		data.add(new BasicNameValuePair("ngbzch", ngbzch));
		data.add(new BasicNameValuePair("ngbtu", ngbtu));
		data.add(new BasicNameValuePair("introduction", introduction));
		data.add(new BasicNameValuePair("establishTime", establishTime));
		data.add(new BasicNameValuePair("sdcyj", sdcyj));
		data.add(new BasicNameValuePair("dmsgj", dmsgj));			
		data.add(new BasicNameValuePair("xmczj", xmczj));
		data.add(new BasicNameValuePair("hgj", hgj));
		data.add(new BasicNameValuePair("sc", sc));
		data.add(new BasicNameValuePair("qtjx", qtjx));
		// The null check lets callers leave services unset, and an empty list likewise adds
		// nothing.
		if (services != null) {
			for (String path : services) {
				data.add(new BasicNameValuePair("services", path));
			}
		}
		String json = CommnAction.request(data, "amage/updateOrg.do");
		return json;
	}

}
