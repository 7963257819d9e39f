/*
 * Stores the logged-in user's profile in FrmDBService security values and clears it again.
 * setUserInfo parses a login response and takes its "data" object. It saves the user fields, the
 * first organization's fields (or blanks when there are none), the login name and the password.
 * clearUserInfo blanks the profile keys and four config values.
 */
package com.cyberix.newframing.action;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.newframing.model.LoginUserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class FarmLoginAction {

	public static boolean setUserInfo(Object o, String userName, String password) {
		boolean result = false;
		// The response must be JSON with an object under "data"; a missing "data" or a non-object
		// value throws instead of returning false.
		String response  = o.toString();//请求成功后返回的数据
		JsonParser parser = new JsonParser();
		JsonElement json = parser.parse(response);
		JsonObject jo   = json.getAsJsonObject();
		jo= jo.get("data").getAsJsonObject();
		JsonElement uid = jo.get("userId");//返回data中的userId值
		JsonElement realName = jo.get("realName");//返回data中的realName值
		JsonElement phone = jo.get("phone");//返回data中的phone值
		JsonElement sideId = jo.get("sideId");//返回data中的sideId值
		JsonElement photo = jo.get("headImg");//返回data中的headImg值
		JsonElement orgs = jo.get("orgs");//返回data中的orgs值
		// asString turns absent or JSON null fields into "", so {"phone":null} stores an empty
		// phone.
		String userId = asString(uid);
		String realName2 = asString(realName);
		String phone2 = asString(phone);
		String sideId2 = asString(sideId);
		String headImg = asString(photo);
		// A missing orgs becomes "[]", which gives Gson an empty list and sends control to the
		// blanking branch. An orgs that is present but not an array throws IllegalStateException.
		String orgs2 = orgs == null || orgs.isJsonNull() ? "[]" : orgs.getAsJsonArray().toString();

		Gson gson = new Gson();
		List<LoginUserInfoModel> data2 = gson.fromJson(orgs2, new TypeToken<ArrayList<LoginUserInfoModel>>() {}.getType());
		// Only the first organization is stored as separate keys; later entries survive only
		// inside the "Orgs" JSON string.
		if(data2.size() > 0){
			LoginUserInfoModel model = data2.get(0);
			String areaCode = model.areaCode;
			String areaName = model.areaName;
			String organizationId = model.organizationId;
			String organizationName = model.organizationName;
			String departmentName = model.departmentName;
			String departmentId = model.departmentId;
			String type = model.type;
			String level = model.level;
			String orgDuty = model.orgDuty;
			FrmDBService.setSecurityValue("departmentName",departmentName);
			FrmDBService.setSecurityValue("departmentId",departmentId);
			FrmDBService.setSecurityValue("areaName",areaName);
			FrmDBService.setSecurityValue("areaCode",areaCode);
			FrmDBService.setSecurityValue("organizationId",organizationId);
			FrmDBService.setSecurityValue("organizationName",organizationName);
			FrmDBService.setSecurityValue("type",type);
			FrmDBService.setSecurityValue("level",level);
			FrmDBService.setSecurityValue("orgDuty",orgDuty);
		}else{
			// Blanking here keeps a previous user's organization values from surviving this login.
			FrmDBService.setSecurityValue("departmentName","");
			FrmDBService.setSecurityValue("departmentId","");
			FrmDBService.setSecurityValue("areaName","");
			FrmDBService.setSecurityValue("areaCode","");
			FrmDBService.setSecurityValue("organizationId","");
			FrmDBService.setSecurityValue("organizationName","");
			FrmDBService.setSecurityValue("type","");
			FrmDBService.setSecurityValue("level","");
			FrmDBService.setSecurityValue("orgDuty","");
		}

			FrmDBService.setSecurityValue("headImg",headImg);
			FrmDBService.setSecurityValue("phone",phone2);
			// Only realName is trimmed; the other fields are stored as received.
			FrmDBService.setSecurityValue("realName",realName2.trim());
			FrmDBService.setSecurityValue("sideId",sideId2);
			FrmDBService.setSecurityValue("userId",userId);
			FrmDBService.setSecurityValue("Orgs",orgs2);

			FrmDBService.setSecurityValue("LoginId",userName);
			FrmDBService.setSecurityValue("Psw",password);

			// result is true on every path that reaches here; errors come out as exceptions.
			result = true;
			// The key here is the login name itself, so each account name keeps its own avatar
			// entry.
			FrmDBService.setSecurityValue(userName,headImg);
		return result;
	}

	private static String asString(JsonElement e) {
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/**
	 *清空登录缓存信息
	 *
	 */
	public static void clearUserInfo() {
		// LoginId and the avatar entry keyed by login name are not cleared here, so both remain
		// after this call.
		FrmDBService.setSecurityValue("headImg","");
		FrmDBService.setSecurityValue("phone","");
		FrmDBService.setSecurityValue("realName","");
		FrmDBService.setSecurityValue("sideId","");
		FrmDBService.setSecurityValue("userId","");
		FrmDBService.setSecurityValue("Orgs","");
		FrmDBService.setSecurityValue("Psw","");
		FrmDBService.setSecurityValue("areaName","");
		FrmDBService.setSecurityValue("areaCode","");
		FrmDBService.setSecurityValue("organizationId","");
		FrmDBService.setSecurityValue("organizationName","");
		FrmDBService.setSecurityValue("type","");
		FrmDBService.setSecurityValue("departmentName","");
		FrmDBService.setSecurityValue("departmentId","");
		FrmDBService.setSecurityValue("level","");
		FrmDBService.setSecurityValue("orgDuty","");

		FrmDBService.setConfigValue("UnRead","");
		FrmDBService.setConfigValue("refreshWeb","");
		FrmDBService.setConfigValue("isTreatSaveInfo", "");
		FrmDBService.setConfigValue("isDoctor","");
	}
}
