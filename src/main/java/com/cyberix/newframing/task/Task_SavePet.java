/*
 * Creates a pet record. The stored "userId" config value comes first, then type_id, birthday, sex,
 * sterilisation, img, weight and name as same-named pairs. The list is sent to "pet/savePet.do"
 * through CommnAction.requestPet and its result is returned.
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
 * 新建宠物
 * @param type_id
 * @param birthday
 * @param sex
 * @param sterilisation
 * @param img
 * @param weight
 * @param name
 */
public class Task_SavePet extends BaseRequestor{
	public String type_id;
	public String birthday;
	public String sex;
	public String sterilisation;
	public String img;
	public String weight;
	public String name;
	@Override
	public Object execute() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId",FrmDBService.getConfigValue("userId")));
		param.add(new BasicNameValuePair("type_id",type_id));
		param.add(new BasicNameValuePair("birthday",birthday));
		param.add(new BasicNameValuePair("sex",sex));
		param.add(new BasicNameValuePair("sterilisation",sterilisation));
		// img is a single string sent once, unlike the list-based image fields of the sibling
		// tasks. All values pass through unchecked, so the formats of birthday and weight are up
		// to the caller.
		param.add(new BasicNameValuePair("img",img));
		param.add(new BasicNameValuePair("weight",weight));
		param.add(new BasicNameValuePair("name",name));
		return CommnAction.requestPet(param, "pet/savePet.do");
	}

}
