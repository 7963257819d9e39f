package com.pellatra.frame.core.net;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;

public class HttpUtil {

	/**
	 * GETs url. Returns the response body for a 2xx answer; null when the request fails or the
	 * server answers otherwise.
	 */
	public static String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = NetUtil.open(url);
			conn.setRequestMethod("GET");
			return NetUtil.readBody(conn);
		} catch (IOException e) {
			Log.e("HttpUtil", "get " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
