/*
 * Downloads an APK named by the start Intent's "url" extra into an update folder under
 * AppUtil.getStoragePath() and then opens the system installer for it. onStartCommand gives each
 * request its own worker thread that runs download. The result is posted back to the main thread
 * through handler, which either shows a failure toast or calls install, and then calls stopSelf
 * with that request's startId. stopSelf(startId) stops the service only when that id is the most
 * recent start request.
 */
package com.cyberix.frame.action;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载安装包：Intent 的 "url" 是 apk 地址，下载到 AppUtil.getStoragePath()/update/ 后打开系统安装界面。
 * 每个下载在自己的线程里进行，全部结束后服务自行停止。
 */
public class DownloadService extends Service {

	/**
	 * Bound to the main looper, so the toast and the installer launch run on the UI thread and not
	 * on the download thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; binding is not supported.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// A null intent is treated the same as a missing url.
		final String url = intent == null ? null : intent.getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			// Nothing to download, so this start request is released at once.
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File apk = download(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (apk == null) {
							ToastUtil.toastShort(DownloadService.this, "下载失败");
						} else {
							install(apk);
						}
						stopSelf(startId);
					}
				});
			}
		}).start();
		// NOT_STICKY: if the process is killed during a download, the request is not restarted.
		return START_NOT_STICKY;
	}

	/**
	 * 下载到 update 目录，失败返回 null（不完整的文件删掉）
	 */
	private File download(String url) {
		File dir = new File(AppUtil.getStoragePath() + "/update");
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		// The file takes the URL's last path segment, so a URL ending in /app-2.apk gives
		// app-2.apk; a URL with no path falls back to update.apk, and an existing file of that
		// name is overwritten.
		String name = Uri.parse(url).getLastPathSegment();
		if (TextUtils.isEmpty(name)) {
			name = "update.apk";
		}
		File file = new File(dir, name);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		boolean ok = false;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			// Any status other than 200 counts as failure; the finally block still disconnects and
			// deletes.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			// Set only after every byte has been written and flushed, so the finally block keeps
			// the file only on a complete download.
			ok = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
			// Deletes a partly written file after a failed read, so a truncated APK is not left
			// behind.
			if (!ok) {
				file.delete();
			}
		}
		return ok ? file : null;
	}

	/**
	 * 打开系统安装界面（7.0 以上通过 FileProvider 授权）
	 */
	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				uri = FileProvider.getUriForFile(this, "com.cyberix.framing.fileprovider", apk);
			} catch (IllegalArgumentException e) {
				ToastUtil.toastShort(this, "安装包已保存到" + apk.getAbsolutePath());
				return;
			}
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apk);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		try {
			startActivity(intent);
		} catch (RuntimeException e) {
			ToastUtil.toastShort(this, "安装包已保存到" + apk.getAbsolutePath());
		}
	}
}
