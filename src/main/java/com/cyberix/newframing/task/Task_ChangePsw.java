/*
 * Sends a password change to ry/updatepwd.do with the stored user id, the new pwd and the oldpwd
 * field.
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
 * 参数：userId pwd oldpwd
 */
public class Task_ChangePsw extends BaseRequestor {
	public String pwd;
	public String oldpwd;

	@Override
	public Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The user id comes from the config key userId; both passwords are sent exactly as given,
		// with no local comparison or transformation.
		params.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		params.add(new BasicNameValuePair("pwd", pwd));
		params.add(new BasicNameValuePair("oldpwd", oldpwd));
		return CommnAction.request(params, "ry/updatepwd.do");
	}
}
