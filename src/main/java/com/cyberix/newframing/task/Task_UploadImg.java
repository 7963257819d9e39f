/*
 * Posts image paths for an organization, along with the configured user id, to org/uploadImg.do
 * and returns the JSON string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_UploadImg extends BaseRequestor {
	
	public String orgId;
	
	public List<String> imgPaths;
	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		data.add(new BasicNameValuePair("orgId", orgId));
		// A null or empty list still sends one imgs pair with an empty value, so the key is always
		// present; two paths instead send two imgs pairs.
		if (imgPaths != null && imgPaths.size() != 0) {
			for (String path : imgPaths) {
				data.add(new BasicNameValuePair("imgs", path));
			}
		}else {
			data.add(new BasicNameValuePair("imgs", ""));
		}
		
		
		String json = CommnAction.request(data, "org/uploadImg.do");
		return json;
	}

}
