/*
 * Maintains the app's working folders under AppUtil.getStoragePath(). It creates the fixed set of
 * subfolders, prunes date-named log files older than five days, and empties the upload folder,
 * also removing matching MediaStore image rows. Every method is static and shares no state apart
 * from that storage root. The log and upload folders must already exist before their cleanup
 * methods run, so initFolders normally comes first.
 */
package com.cyberix.frame.action;

import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;

import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.date.DateUtil;

import java.io.File;
import java.util.Date;

public class FileConfig {

	public static final String TAG = FileConfig.class.getName();

	/**
	 * 创建文件夹
	 * 
	 * @param folders
	 */
	public static void createFolers(String[] folders) {
		// Each name is resolved relative to the storage root, and only folders that are missing
		// are created. mkdirs also builds any missing parents, and its boolean result is ignored.
		for (String string : folders) {
			File file = new File(AppUtil.getStoragePath() + "/" + string);
			if (!file.exists()) {
				log("创建：" + file.getAbsolutePath());
				file.mkdirs();
			}
		}
	}

	/**
	 * 初始化数据文件夹
	 */
	public static void initFolders() {
		// These six names are the folders the cleanup methods below expect to find under the
		// storage root.
		String[] folders = new String[] { "attach", "update", "upload","log","apps","voice" };
		createFolers(folders);
	}

	/**
	 * 清理多余日志文件
	 */
	public static void clearLocalLogs() {
		String fileFolderPath = AppUtil.getStoragePath() + "/log";
		File fileFolder = new File(fileFolderPath);
		// listFiles returns null when the log folder is absent, so this method relies on the
		// folder having been created first.
		File[] files = fileFolder.listFiles();
		for (File file : files) {
			if (file.exists() && file.isFile()) {
				// A log name must start with a yyyy-MM-dd date and contain a dot. For example, the
				// text before the first dot is parsed back into a Date.
				String fileName = file.getName().substring(0, file.getName().indexOf("."));
				Log.i("tracy", "FileName=" + fileName);
				String todayName = DateUtil.convertDate(new Date(), "yyyy-MM-dd");
				Log.i("tracy", "todayName=" + todayName);
				Date fileDate = DateUtil.convertString2Date(fileName, "yyyy-MM-dd");
				// Today is reformatted and reparsed with the same pattern, so both dates sit at
				// midnight and their difference is a whole number of days.
				Date todayDate = DateUtil.convertString2Date(todayName, "yyyy-MM-dd");
				Log.i("tracy", "todayDate-fileDate int=" + (todayDate.getTime() - fileDate.getTime()));
				// 432000000 ms is five days. A file dated five days back gives exactly 432000000
				// and is deleted, while one dated four days back gives 345600000 and is kept.
				if (todayDate.getTime() - fileDate.getTime() >= 432000000L) {
					if (file.delete()) {
						Log.i("tracy", "日志 fileName=" + fileName + "==删除成功");
					}
				}
			}
		}
	}

	/**
	 * 清理Upload文件夹
	 */
	public static void clearUpload(Context context) {
		String fileFolderPath = AppUtil.getStoragePath() + "/upload";
		File fileFolder = new File(fileFolderPath);
		File[] files = fileFolder.listFiles();
		// Any exception, including a null listing for a missing folder, is swallowed, and the loop
		// simply stops at that point.
		try {
			for (File file : files) {
				if (file.exists()) {
					file.delete();
				}
				// The media rows are removed even if the file delete fails. In a LIKE pattern, any
				// "_" or "%" in the path acts as a wildcard.
				String where = MediaStore.Images.Media.DATA + " LIKE ?";
				String[] selectionArgs = new String[] { file.getPath() };
				context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 清理本地文件夹
	 */
	public static void clearLocalData() {
		// Only the log folder is cleared, not the other data folders.
		String fileFolderPath = AppUtil.getStoragePath() + "/log";
		File fileFolder = new File(fileFolderPath);
		delete(fileFolder);
	}

	/**
	 * Recursion removes files at every depth but never deletes a directory itself, so the folder
	 * tree is left in place, empty.
	 */
	public static void delete(File file) {
		if (file.isFile())
			file.delete();
		else if (file.isDirectory()) {
			File files[] = file.listFiles();
			if (files == null || files.length == 0)
				return;
			for (int i = 0; i < files.length; i++)
				delete(files[i]);
		}
	}

	public static void log(String message) {
		Log.i(TAG, message);
	}
}
