/*
 * Submits a doctor profile. Four values read from stored config come first: user, area,
 * organization and head image. The seven caller-set fields follow. The list goes to
 * "user/saveDoctor.do" through CommnAction.requestPet rather than request, and that call's result
 * is returned.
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
 * 保存宠物医生信息
 *
 * @param name
 * @param phone
 * @param sfz
 * @param workDate
 * @param experience
 * @param describes
 * @param type
 */
public class Task_SaveDoctor extends BaseRequestor{
	public String name;
	public String phone;
	public String sfz;
	public String workDate;
	public String experience;
	public String describes;
	public String type;
	
	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId",FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("areaCode",FrmDBService.getConfigValue("areaCode")));
		// "orgId" takes the config value under key "organizationId", and "img" below takes the one
		// under "headImg".
		param.add(new BasicNameValuePair("orgId",FrmDBService.getConfigValue("organizationId")));
		param.add(new BasicNameValuePair("img",FrmDBService.getConfigValue("headImg")));
		
		// Each field is added as is and none is checked. A field left unset is added with a null
		// value.
		param.add(new BasicNameValuePair("name",name));
		param.add(new BasicNameValuePair("phone",phone));
		param.add(new BasicNameValuePair("sfz",sfz));
		param.add(new BasicNameValuePair("workDate",workDate));
		param.add(new BasicNameValuePair("experience",experience));
		param.add(new BasicNameValuePair("describes",describes));
		param.add(new BasicNameValuePair("type",type));
		return CommnAction.requestPet(param, "user/saveDoctor.do");
	}

}
