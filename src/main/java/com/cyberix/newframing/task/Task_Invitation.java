/*
 * Sends an invitation to "amage/invitation.do". It carries phone, name, orgId and departmentId
 * from the caller, plus the inviting user's id from FrmDBService config.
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
 * 描述：邀请
 */
public class Task_Invitation extends BaseRequestor {
	public String phone;
	public String name;
	public String orgId;
	public String departmentId;

	@Override
	public Object execute() {
		List<NameValuePair> arry = new ArrayList<>();
		// The user id is read once into a local and appended last, after the four caller-supplied
		// values.
		String userId = FrmDBService.getConfigValue("userId");
		// None of the caller fields is checked; any that are unset are added with null values.
		arry.add(new BasicNameValuePair("phone", phone));
		arry.add(new BasicNameValuePair("name", name));
		arry.add(new BasicNameValuePair("orgId", orgId));
		arry.add(new BasicNameValuePair("departmentId", departmentId));
		arry.add(new BasicNameValuePair("userId", userId));
		String invitation = "amage/invitation.do";
		return CommnAction.request(arry, invitation);
	}

}
