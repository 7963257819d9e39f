package com.pellatra.frame.core.app;

import android.content.Context;

import java.io.File;

public class AppUtil {

	/**
	 * The app's own storage folder: its external files folder, or its internal files folder when
	 * no external storage is mounted. The folder exists when this returns.
	 */
	public static String getStoragePath() {
		Context context = EpointBaseApplication.getContext();
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
