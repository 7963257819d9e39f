/*
 * Builds the server addresses from the framing.server system property. getServer trims the
 * property and strips trailing slashes, and build appends a fixed path to it, giving an empty
 * string when the property is blank or unset.
 */
package com.cyberix.framing.util;

/**
 * 服务器基础地址。所有地址都由 JVM 系统属性 framing.server（如 "http://127.0.0.1:18080"，结尾不带 "/"）
 * 拼出；属性为空或未设置时每个地址都是空串。
 */
public class FramBaseInfo
{
	/**
	 * 服务器地址，结尾的 "/" 去掉
	 */
	private static String getServer()
	{
		String server = System.getProperty("framing.server", "");
		if (server == null)
			return "";
		server = server.trim();
		while (server.endsWith("/"))
			server = server.substring(0, server.length() - 1);
		return server;
	}

	/**
	 * 地址为空时返回空串，否则返回 server + path
	 */
	private static String build(String path)
	{
		String server = getServer();
		// A blank server gives callers "" rather than a bare path such as "/api".
		if (server.length() == 0)
			return "";
		return server + path;
	}

	/**
	 * 默认接口地址
	 */
	public static String getDefaultInterfaceURL()
	{
		return build("/api");
	}

	/**
	 * 宠物接口地址
	 */
	public static String getPetURL()
	{
		return build("/pet");
	}

	/**
	 * 气象接口地址
	 */
	public static String getWeatherURL()
	{
		return build("/weather");
	}

	/**
	 * 保险接口地址
	 */
	public static String getBXURL()
	{
		return build("/bx");
	}

	/**
	 * 网页地址
	 */
	public static String getWebUrl()
	{
		return build("/web");
	}

	/**
	 * 气象网页，调用方在后面接用户ID
	 */
	public static String getWeatherWebUrl()
	{
		return build("/web/weather.html?userid=");
	}

	/**
	 * 七牛文件地址，调用方在后面接上传的 key
	 * 
	 * @param type
	 *            1 图片，2 语音，其他为文件
	 */
	public static String getQiNiuUrl(int type)
	{
		// Any type other than 1 or 2, for example 0 or 3, falls through to the file path.
		if (type == 1)
			return build("/qiniu/image/");
		else if (type == 2)
			return build("/qiniu/voice/");
		return build("/qiniu/file/");
	}
}
