package com.pellatra.frame.core.net;

import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * HTTP calls over HttpURLConnection, so the JVM's proxy settings apply.
 */
public class NetUtil {

	public static final int CONNECT_TIMEOUT = 15000;
	public static final int READ_TIMEOUT = 30000;

	/**
	 * POSTs params as an application/x-www-form-urlencoded UTF-8 form. Returns the response body
	 * for a 2xx answer; null when the request fails or the server answers otherwise.
	 */
	public static String doPost(String url, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(pair.getName(), "UTF-8"));
					form.append('=');
					form.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
				}
			}
			byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return readBody(conn);
		} catch (IOException e) {
			Log.e("NetUtil", "doPost " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Uploads the files as one multipart/form-data POST, each file in a part named "file" with
	 * its own file name. Returns the response body for a 2xx answer, otherwise null.
	 */
	public static String postfile(String url, List<File> files) throws IOException {
		String boundary = "----FrmBoundary" + UUID.randomUUID().toString().replace("-", "");
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setChunkedStreamingMode(0);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (files != null) {
				byte[] buffer = new byte[8192];
				for (File file : files) {
					out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
					out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
							+ "\"\r\n").getBytes(StandardCharsets.UTF_8));
					out.write("Content-Type: application/octet-stream\r\n\r\n".getBytes(StandardCharsets.UTF_8));
					InputStream in = new FileInputStream(file);
					try {
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
					} finally {
						in.close();
					}
					out.write("\r\n".getBytes(StandardCharsets.UTF_8));
				}
			}
			out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			out.close();
			return readBody(conn);
		} finally {
			conn.disconnect();
		}
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		return conn;
	}

	/**
	 * Percent-encodes, as UTF-8, the characters a URL cannot carry as they are (non-ASCII text and
	 * spaces), such as a Chinese city name in a query. Everything else is left as written.
	 */
	static String encodeUrl(String url) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > 0x7f || c == ' ') {
				int end = i + 1;
				if (Character.isHighSurrogate(c) && end < url.length()) {
					end++;
				}
				for (byte b : url.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
					sb.append('%').append(String.format("%02X", b & 0xff));
				}
				i = end - 1;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The body of a 2xx answer in the charset the server names (UTF-8 when it names none);
	 * null for any other status.
	 */
	static String readBody(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			Log.e("NetUtil", conn.getURL() + " answered " + code);
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return new String(bytes.toByteArray(), charsetOf(conn.getContentType()));
	}

	static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					String cs = part.substring("charset=".length()).replace("\"", "").trim();
					if (cs.length() > 0) {
						return cs;
					}
				}
			}
		}
		return "UTF-8";
	}
}
