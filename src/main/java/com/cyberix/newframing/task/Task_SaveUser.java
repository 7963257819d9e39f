/*
 * Sends a person's name, phone and sfz fields, after four stored config values for user, area,
 * organization and head image. The list goes to "user/saveUser.do" through CommnAction.requestPet.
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
 * 新建宠物主人
 * @param name
 * @param phone
 * @param sfz
 */
public class Task_SaveUser extends BaseRequestor{
	public String name;
	public String phone;
	public String sfz;
	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// These four config reads use the same keys as Task_SaveDoctor: "userId", "areaCode",
		// "organizationId" and "headImg".
		param.add(new BasicNameValuePair("userId",FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("areaCode",FrmDBService.getConfigValue("areaCode")));
		param.add(new BasicNameValuePair("orgId",FrmDBService.getConfigValue("organizationId")));
		param.add(new BasicNameValuePair("img",FrmDBService.getConfigValue("headImg")));
		// The three caller fields follow unchecked. An unset field is added with a null value.
		param.add(new BasicNameValuePair("name",name));
		param.add(new BasicNameValuePair("phone",phone));
		param.add(new BasicNameValuePair("sfz",sfz));
		return CommnAction.requestPet(param, "user/saveUser.do");
	}

}
