/*
 * String key names gathered as public constants so that callers share one spelling for each stored
 * or passed value. The values are plain names with no shared prefix, covering location, weather,
 * message, login and user or organisation fields, and a few flags.
 */
package com.cyberix.frame.action;

public class FarmConfigKeys {

	public final static String Longitude="Longitude";

	public final static String Latitude="Latitude";

	public final static String WeatherPhenName="WeatherPhenName";

	public final static String Temperature="Temperature";

	public final static String City="City";

	public final static String Province="Province";

	public final static String District="District";

	public final static String Street="Street";

	public final static String Title="Title";

	public final static String Content="Content";

	public final static String UnRead="UnRead";

	public final static String LocationAddress="LocationAddress";

	/**
	 * The value is lowercase "integral", unlike the capitalised constant name, so a lookup written
	 * with the literal "Integral" would not find what was stored under this key.
	 */
	public final static String Integral="integral";

	public final static String type="type";

	public final static String level="level";
	
	/**
	 * From here on, each value equals its constant name exactly, letter case included.
	 */
	public final static String LoginId = "LoginId";
	public final static String Psw = "Psw";
	public final static String checkUI = "checkUI";
	public final static String checkUser = "checkUser";
	public final static String isDoctor = "isDoctor";
	public final static String orgDuty = "orgDuty";
	public final static String sideId = "sideId";
	public final static String areaName = "areaName";
	public final static String organizationName = "organizationName";
	public final static String headImg = "headImg";
	public final static String realName = "realName";
	public final static String areaCode = "areaCode";
	public final static String phone = "phone";
	public final static String userId = "userId";
	public final static String Orgs = "Orgs";
	public final static String departmentId = "departmentId";
	public final static String departmentName = "departmentName";
	public final static String countread = "countread";
	public final static String organizationId = "organizationId";
	public final static String isTreatSaveInfo = "isTreatSaveInfo";
	public final static String refreshWeb = "refreshWeb";
}
