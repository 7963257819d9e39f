/*
 * Downloads one image on its own thread into the attach folder under the app storage path. run
 * calls download, which streams the HTTP body to a file, deletes it on any failure and asks the
 * media scanner to index it on success, then posts a toast with the result to the main thread.
 */
package com.cyberix.framing.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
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
 * 网页里的图片下载：在后台线程把图片下载到 AppUtil.getStoragePath()/attach/，通知媒体库扫描，
 * 结束后在主线程提示保存位置或失败。
 */
public class FarmDownloader extends Thread
{
	private final Context context;
	private final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public FarmDownloader(Context context, String url)
	{
		// Keeps the application context when there is one, so the thread does not hold the
		// caller's Activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.url = url;
	}

	@Override
	public void run()
	{
		final File file = download();
		// Toasts need the main thread, so the result is posted through a main-looper Handler.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (file == null)
				{
					ToastUtil.toastShort(context, "图片下载失败");
				} else
				{
					ToastUtil.toastShort(context, "图片已保存到" + file.getAbsolutePath());
				}
			}
		});
	}

	/**
	 * 下载到文件，失败返回 null（不完整的文件会删掉）
	 */
	private File download()
	{
		if (TextUtils.isEmpty(url))
			return null;
		File dir = new File(AppUtil.getStoragePath() + "/attach");
		if (!dir.exists() && !dir.mkdirs())
			return null;
		// A file of the same name is overwritten by the FileOutputStream below.
		File file = new File(dir, getFileName(url));
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		boolean ok = false;
		try
		{
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 15 seconds to connect and 30 seconds per read before IOException.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status but 200 is a failure; the finally block still disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, len);
			}
			out.flush();
			ok = true;
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			close(in);
			close(out);
			if (conn != null)
				conn.disconnect();
			// Removes a partly written file; when none was created the delete just returns false.
			if (!ok)
				file.delete();
		}
		if (!ok)
			return null;
		// 让图片出现在相册里
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
		return file;
	}

	/**
	 * 取地址里最后一段做文件名（去掉参数），没有扩展名时补 .jpg；取不到时用当前时间
	 */
	private static String getFileName(String url)
	{
		// Query parameters are not part of the path: "…/photo.png?x=1" yields "photo.png".
		String name = Uri.parse(url).getLastPathSegment();
		if (TextUtils.isEmpty(name))
			name = String.valueOf(System.currentTimeMillis());
		// Characters not allowed in file names become underscores.
		name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
		// A name with no dot gets ".jpg", so "img" becomes "img.jpg".
		if (name.indexOf('.') < 0)
			name = name + ".jpg";
		return name;
	}

	private static void close(java.io.Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			} catch (IOException e)
			{
			}
		}
	}
}
