/*
 * Appends one timestamped line per call to a per-day log file under the app's storage folder,
 * creating the folder first when it is absent; the method is synchronized, so lines from
 * concurrent callers are written one at a time.
 */
package com.pellatra.frame.core.log;

import android.util.Log;

import com.pellatra.frame.core.app.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

	/**
	 * Appends msg, with the time, to today's file in the storage "log" folder
	 * (log/yyyy-MM-dd.log, the name FileConfig.clearLocalLogs reads the date from).
	 */
	public static synchronized void Log2Storage(String msg) {
		// A single Date feeds both the file name and the line's time, so a line written just after
		// midnight lands in the file whose date it carries.
		Date now = new Date();
		File folder = new File(AppUtil.getStoragePath() + "/log");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file = new File(folder, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
		Writer writer = null;
		try {
			// Append mode keeps the day's earlier lines, and a failed write is only reported to
			// logcat, never thrown to the caller.
			writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
			writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + msg + "\n");
		} catch (IOException e) {
			Log.e("LogUtil", "cannot write " + file + ": " + e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
