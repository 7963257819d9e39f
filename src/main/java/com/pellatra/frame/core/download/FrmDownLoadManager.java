/*
 * Queues and starts downloads, allowing at most five at once by counting Frame_DownLoad rows with
 * Status 0. downLoad resolves the local path, takes an id from a stored counter, maps the id to a
 * FrmDownLoadThread, and then either starts the thread or marks the model as waiting. Pause sets a
 * flag that the thread polls. continueDownlaod and nextDownloadModel start new threads under an
 * existing id.
 */
package com.pellatra.frame.core.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.db.FrmDBOpenHelper;
import com.pellatra.frame.core.db.service.FrmDBService;

import java.io.File;
import java.util.HashMap;

public class FrmDownLoadManager {

	/**
	 * Compared with the count of Status 0 rows, not with the map size.
	 */
	private static final int MAX_DOWNLOAD_COUNT = 5;
	Context context;
	private static FrmDownLoadManager downLoadManager;
	/**
	 * Latest thread per id; entries are replaced but never removed here.
	 */
	private HashMap<Long, FrmDownLoadThread> idKeyAndThreadValue;
	public static final String DownloadId = "DownloadId";
	public static final String Brocast_Action_Download_Finish = "Brocast_Action_Download_Finish";
	private static final String Gen_DownloadId = "Gen_DownloadId";

	FrmDownLoadManager(Context context) {
		this.context = context;
		this.idKeyAndThreadValue = new HashMap<Long, FrmDownLoadThread>();
	}

	/**
	 * Only the first call's context is kept.
	 */
	public static FrmDownLoadManager getInstance(Context context) {
		if (downLoadManager == null) {
			downLoadManager = new FrmDownLoadManager(context);
		}
		return downLoadManager;
	}

	// 设置下载监听器
	public void setDwonLoadListener(FrmDownLoadListener downloadListener) {
		// One static listener receives events for every download.
		FrmDownLoadThread.setDownloadListener(downloadListener);
	}

	public void downLoad(FrmDownLoadModel downLoadModel, boolean onlySign) {
		// A null or empty directory falls back to the storage path plus /attach.
		if (downLoadModel.fileDir == null || "".equals(downLoadModel.fileDir)) {
			downLoadModel.fileDir = AppUtil.getStoragePath() + "/attach";
		}
		downLoadModel.LocalPath = downLoadModel.fileDir + "/"
				+ downLoadModel.Name;
		// If the directory can't be made, nothing is queued.
		if (fileIsExists(downLoadModel.fileDir)) {
			File targetFile = new File(downLoadModel.LocalPath);
			// With onlySign an existing file is kept and a numbered name is used instead, e.g.
			// report.pdf becomes report_1.pdf.
			if (onlySign && targetFile.exists()) {
				downLoadModel.Name = reFileName(downLoadModel);
				downLoadModel.LocalPath = downLoadModel.fileDir + "/"
						+ downLoadModel.Name;
			}
			FrmDownLoadThread downLoadThread = new FrmDownLoadThread(
					downLoadModel.Url, downLoadModel.LocalPath);
			downLoadThread.setContext(context);
			downLoadModel.DownLoadId = downLoadThread.getDownloadId();
			this.idKeyAndThreadValue
					.put(downLoadModel.DownLoadId, downLoadThread);
			// At the limit the thread is mapped but not started; nextDownloadModel later starts a
			// new thread for a Status 3 row.
			if (isDownloadMaxCount()) {
				downLoadModel.Status = FrmDownLoadModel.DOWN_WAIT;
			} else {
				downLoadThread.start();
			}
		}
	}

	boolean isDownloadMaxCount() {
		return getDownloadCount() >= MAX_DOWNLOAD_COUNT;
	}

	/**
	 * Splits at the first dot, so a.tar.gz tries a_1.tar.gz, a_2.tar.gz and so on until a name is
	 * unused; a name with no dot gets no extension.
	 */
	String reFileName(FrmDownLoadModel downLoadModel) {
		String name = downLoadModel.Name;
		String ext = "";
		if (-1 == name.indexOf("."))
			name = downLoadModel.Name;
		else {
			ext = downLoadModel.Name.substring(downLoadModel.Name.indexOf("."));
			name = downLoadModel.Name.substring(0,
					downLoadModel.Name.indexOf("."));
		}
		int num = 0;
		String newName = "";
		do {
			newName = name + "_" + (++num) + ext;
		} while ((new File(downLoadModel.fileDir + "/" + newName)).exists());
		return newName;
	}

	boolean fileIsExists(String path) {
		File f = new File(path);
		// Returns false when the path is a plain file, since mkdirs then fails.
		return f.exists() && f.isDirectory() ? true : f.mkdirs();
	}

	int getDownloadCount() {
		SQLiteDatabase _db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		Cursor cursor = _db
				.rawQuery(
						"select count(*) from Frame_DownLoad where Status=0",
						null);
		int count = 0;
		if (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		Log.i("tracy", "getDownloadCount=" + count);
		cursor.close();
		return count;

	}

	/**
	 * Only sets the flag; the running thread polls it and handles the pause.
	 */
	public void pauseDownload(long downloadId) {
		FrmDownLoadThread downLoadThread = this.idKeyAndThreadValue
				.get(downloadId);
		if (downLoadThread != null) {
			downLoadThread.setCancelDownlaod(true);
		}
	}

	/**
	 * Restarts only when the id is unmapped or its thread was cancelled, reusing the id and
	 * LocalPath so the download resumes from the file's current length.
	 */
	public void contineDownlaod(FrmDownLoadModel downLoadModel) {
		FrmDownLoadThread downLoadThread = this.idKeyAndThreadValue
				.get(downLoadModel.DownLoadId);
		if (downLoadThread == null || downLoadThread.cancelDownload) {
			FrmDownLoadThread newDownload = new FrmDownLoadThread(
					downLoadModel.Url, downLoadModel.LocalPath,
					downLoadModel.DownLoadId);
			newDownload.start();
			this.idKeyAndThreadValue.put(downLoadModel.DownLoadId, newDownload);

		}
	}

	/**
	 * A missing or empty value counts as 0, so the first id is 1.
	 */
	public long genDownloadId() {
		String downloadIdStr = FrmDBService.getSecurityValue(Gen_DownloadId);
		long downloadId = Long
				.parseLong((downloadIdStr == null || "".equals(downloadIdStr)) ? "0"
						: downloadIdStr);
		downloadId++;
		Log.i("tracy", "genDownloadId=" + downloadId);
		FrmDBService.setSecurityValue(Gen_DownloadId,
				String.valueOf(downloadId));
		return downloadId;
	}

	/**
	 * Starts the first Status 3 row under its stored id. The argument is only logged, and the new
	 * thread gets no context, so it sends no broadcast.
	 */
	public void nextDownloadModel(long downloadId) {
		Log.i("tracy", "nextDownloadModel  downloadId="+downloadId);
		SQLiteDatabase _db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		FrmDownLoadModel downLoadModel = null;
		Cursor cursor = _db.rawQuery(
				"select * from Frame_DownLoad where Status = 3", null);
		if (cursor.moveToNext()) {
			downLoadModel = new FrmDownLoadModel();
			downLoadModel.DownLoadId = cursor.getLong(cursor
					.getColumnIndex("DownLoadId"));
			downLoadModel.Status = cursor.getInt(cursor
					.getColumnIndex("Status"));
			downLoadModel.Type = cursor.getString(cursor
					.getColumnIndex("Type"));
			downLoadModel.FileSize = cursor.getString(cursor
					.getColumnIndex("FileSize"));
			downLoadModel.LocalPath = cursor.getString(cursor
					.getColumnIndex("LocalPath"));
			downLoadModel.Name = cursor.getString(cursor
					.getColumnIndex("Name"));
			downLoadModel.Url = cursor.getString(cursor.getColumnIndex("Url"));
			downLoadModel.fileDir = cursor.getString(cursor
					.getColumnIndex("FileDir"));
			downLoadModel.FileType = cursor.getString(cursor
					.getColumnIndex("FileType"));
		}
		cursor.close();
		if (downLoadModel != null) {
			FrmDownLoadThread newDownload = new FrmDownLoadThread(
					downLoadModel.Url, downLoadModel.LocalPath,
					downLoadModel.DownLoadId);
			newDownload.start();
			this.idKeyAndThreadValue.put(downLoadModel.DownLoadId, newDownload);
		}
	}

	/**
	 * True once any thread has been mapped for the id, whatever its state.
	 */
	public boolean hasDownloadInThread(long downloadId) {
		FrmDownLoadThread downLoadThread = this.idKeyAndThreadValue
				.get(downloadId);
		return downLoadThread != null;
	}
}
