/*
 * Sends the stored user id and every entry of the produceform array to
 * shopingcart/batchUpdateCart.do.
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
 * 参数：userId produceform（每项单独作为一个参数发送）
 */
public class Task_BatchUpdateCart extends BaseRequestor {
	public String[] produceform;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Despite its local name, this variable holds the config value for key userId and is sent
		// as userId.
		String orgId = FrmDBService.getConfigValue("userId");
		params.add(new BasicNameValuePair("userId", orgId));
		// produceform must be non-null, and each element becomes a separate produceform pair:
		// three ids give three repeated parameters, while an empty array sends only userId.
		for (String formId : produceform) {
			params.add(new BasicNameValuePair("produceform", formId));
		}
		return CommnAction.request(params, "shopingcart/batchUpdateCart.do");
	}
}
