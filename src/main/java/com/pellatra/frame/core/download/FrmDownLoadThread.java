/*
 * Runs one download. It reads the size from the response headers, records size and status in
 * Frame_DownLoad, and splits the bytes not yet on disk into 5 MB blocks. A FrmFileDownLoadThread
 * fetches each block and is polled once a second until finished before the next block starts, so
 * blocks run one after another. Each poll reports progress and checks the cancel flag, the local
 * file and a stall counter. Errors, pauses and completions then ask the manager to start the next
 * waiting download, the latter two only when a listener is set.
 */
package com.pellatra.frame.core.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pellatra.frame.core.db.FrmDBOpenHelper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class FrmDownLoadThread extends Thread {
	/**
	 * Shared by all threads; set through the manager.
	 */
	static FrmDownLoadListener downLoadListener;

	private Context context;

	File localFile;
	/**
	 * Replaced in run by the block count.
	 */
	private int threadNum = 5;
	private int fileSize = 0;
	private int downloadedSize = 0;

	private long downloadId;
	/**
	 * Consecutive one-second polls without progress before the download fails.
	 */
	private static int Wait_Times = 30;
	/**
	 * Block size in megabytes.
	 */
	private static int PerSize = 5;// 5M
	private int blockSize;
	int waitTimes;
	String urlStr;
	String fileName;

	/**
	 * Set by the manager's pauseDownload; read by this thread's poll loop and by each block thread
	 * after every write.
	 */
	public boolean cancelDownload;

	String threadNo;

	/**
	 * Byte total seen at the previous poll, used to detect a stall.
	 */
	int lastDownloadSize;

	public FrmDownLoadThread(String urlStr, String fileName) {
		super();
		this.urlStr = urlStr;
		this.fileName = fileName;
		this.downloadId = FrmDownLoadManager.getInstance(context)
				.genDownloadId();
		Log.i("tracy", "this.downloadId＝" + this.downloadId);
	}

	/**
	 * Used to resume: keeps the existing id so the same row is updated.
	 */
	public FrmDownLoadThread(String urlStr, String fileName, long downloadId) {
		super();
		this.urlStr = urlStr;
		this.fileName = fileName;
		this.downloadId = downloadId;
		Log.i("tracy", "this.downloadId＝" + this.downloadId);
	}

	public static void setDownloadListener(FrmDownLoadListener downloadListener) {
		downLoadListener = downloadListener;
	}

	public long getDownloadId() {
		return downloadId;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		waitTimes = 0;
		try {
			URL url = new URL(urlStr);
			Log.i("tracy", "Download_URL=" + urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Overridden below when a Content-Length or Content-Range header is present.
			fileSize = conn.getContentLength();// 根据响应获取文件大小
			Map<String, List<String>> fields = conn.getHeaderFields();
			conn.disconnect();

			List<String> lengthList = fields.get("Content-Length");
			List<String> rangeList = fields.get("Content-Range");

			if (lengthList != null) {
				String contentLength = lengthList.get(0);
				fileSize = Integer.parseInt(contentLength);
				Log.i("tracy", "Content-Length=" + contentLength);
			} else if (rangeList != null) {
				String contentRange = rangeList.get(0);
				fileSize = Integer.parseInt(contentRange.substring(contentRange
						.indexOf("/") + 1));
				Log.i("tracy", "Content-Range=" + contentRange);
			}

			// Size and DOWN_LOADING status are stored only when a listener is set.
			if (downLoadListener != null) {
				this.updateDownLoadFileSize(fileSize,downloadId);
				this.updateDownloadStatus(FrmDownLoadModel.DOWN_LOADING);
				downLoadListener.onStart(downloadId, fileSize);
			}
			Log.i("tracy", "fileSize=" + fileSize);
			localFile = new File(fileName);
			long localFileSize = localFile.length();
			// A partial file resumes from its length, while an equal non-empty file counts as
			// already complete.
			if (localFileSize != 0 && localFileSize != fileSize) {
				threadNum = (int) (fileSize - localFileSize)
						/ (PerSize * 1024 * 1024);
			} else if (localFileSize == fileSize && localFileSize != 0) {
				// The file is already complete, so no block is fetched.
				if (context != null) {
					Intent mIntent = new Intent(
							FrmDownLoadManager.Brocast_Action_Download_Finish);
					mIntent.putExtra(FrmDownLoadManager.DownloadId, downloadId);
					context.sendBroadcast(mIntent);
				}
				if (downLoadListener != null) {
					downLoadListener.onPercent(downloadId, fileSize, fileSize);
					downLoadListener.onFinish(downloadId, fileName);
					this.updateDownloadStatus(FrmDownLoadModel.DOWN_COMPLETE);
					FrmDownLoadManager.getInstance(context).nextDownloadModel(
							downloadId);
				}
				return;
			} else {
				// For example, 12 MB with nothing on disk gives 2 here, and the 2 MB remainder
				// below raises it to 3 blocks; resuming with 3 MB on disk gives 1, then 2.
				threadNum = fileSize / (PerSize * 1024 * 1024);
			}
			// A partial last block adds one more thread.
			if ((fileSize - localFileSize) % (PerSize * 1024 * 1024) != 0) {
				threadNum++;
			}
			blockSize = PerSize * 1024 * 1024;
			FrmFileDownLoadThread[] fileDownLoadThreads = new FrmFileDownLoadThread[threadNum];
			Log.i("tracy", "threadNum=" + threadNum);
			Log.i("tracy", "localFileSize=" + localFileSize);
			lastDownloadSize = (int) localFileSize;
			downloadedSize = (int) localFileSize;

			for (int i = 0; i < threadNum; i++) {

				// Offsets are shifted by the bytes already on disk: with 3 MB of a 12 MB file,
				// block 0 covers 3 MB to 8 MB minus 1, and block 1 is clamped to end at 12 MB
				// minus 1.
				int startPos = (int) (blockSize * i + localFileSize);// 开始位置(代表从何处开始下载)
				int endPos = (int) (blockSize * (i + 1) - 1 + localFileSize);// 结束位置
				if (endPos >= fileSize) {
					endPos = fileSize - 1;
				}
				fileDownLoadThreads[i] = new FrmFileDownLoadThread(url,
						localFile, startPos, endPos, this);// 创建并启动下载线程
				fileDownLoadThreads[i].setName("Thread" + i);
				// Started and then waited on in the loop below, so only one block thread runs at a
				// time.
				fileDownLoadThreads[i].start();

				while (!fileDownLoadThreads[i].isFinished()) {
					// Checked before each sleep, so a pause is noticed within about a second.
					if (cancelDownload) {
						Log.i("tracy", "Thread========cancelDownload");
						if (downLoadListener != null) {
							this.updateDownloadStatus(FrmDownLoadModel.DOWN_PAUSE);
							downLoadListener.onPanse(downloadId);
							FrmDownLoadManager.getInstance(context)
									.nextDownloadModel(downloadId);
						}
						return;
					}
					Thread.sleep(1000);
					// A deleted local file removes the row and reports an error without starting
					// the next download.
					if (!localFile.exists()) {
						this.removeDownloadById(downloadId);
						if (downLoadListener != null) {
							downLoadListener.onError(downloadId, "本地文件不存在或被更改");
						}
						return;
					}
					if (downLoadListener != null) {
						// The second argument is a byte count, not a percentage: bytes on disk at
						// start, plus finished blocks, plus the current block.
						downLoadListener.onPercent(downloadId,
								fileDownLoadThreads[i].getDownloadSize()
										+ downloadedSize, fileSize);
					}

					// 下载进度无变化时累计等待次数，超过上限则视为下载失败
					if (fileDownLoadThreads[i].getDownloadSize()
							+ downloadedSize == lastDownloadSize
							&& lastDownloadSize < fileSize) {

						Log.i("tracy", "Thread lastDownloadSize＝"
								+ lastDownloadSize + "===waitTimes="
								+ waitTimes);
						waitTimes++;
					} else {
						waitTimes = 0;
						lastDownloadSize = fileDownLoadThreads[i]
								.getDownloadSize() + downloadedSize;
					}
					// With Wait_Times at 30 this is about 30 seconds with no progress.
					if (waitTimes >= Wait_Times) {
						this.updateDownloadStatus(FrmDownLoadModel.DOWN_ERROR);
						if (downLoadListener != null) {
							downLoadListener.onError(downloadId, "下载文件失败！");
						}
						FrmDownLoadManager.getInstance(context)
								.nextDownloadModel(downloadId);
						return;
					}
				}
				// Adds the finished block so the next block's progress starts from the right
				// total.
				downloadedSize += fileDownLoadThreads[i].getDownloadSize();
			}
			if (downLoadListener != null) {
				this.updateDownloadStatus(FrmDownLoadModel.DOWN_COMPLETE);
				downLoadListener.onFinish(downloadId, fileName);
				FrmDownLoadManager.getInstance(context).nextDownloadModel(
						downloadId);
			}
			if (context != null) {
				Intent mIntent = new Intent(
						FrmDownLoadManager.Brocast_Action_Download_Finish);
				mIntent.putExtra(FrmDownLoadManager.DownloadId, downloadId);
				context.sendBroadcast(mIntent);
			}

		} catch (Exception e) {
			// Any exception, such as a bad URL, an unparsable header or an interrupt, reports
			// onError and moves the queue on. The row is marked DOWN_ERROR.
			e.printStackTrace();
			this.updateDownloadStatus(FrmDownLoadModel.DOWN_ERROR);
			if (downLoadListener != null) {
				downLoadListener.onError(downloadId, e.getMessage());
			}
			FrmDownLoadManager.getInstance(context).nextDownloadModel(
					downloadId);
		}
	}

	/**
	 * Writes the status to the row matching this thread's downloadId.
	 */
	void updateDownloadStatus(int Status) {
		SQLiteDatabase _db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Status", Status);
		int updateCount = _db.update("Frame_DownLoad", values, "DownloadId = ?",
				new String[] { String.valueOf(downloadId) });
		Log.i("tracy", "updateCount=" + updateCount);
	}
	
	void updateDownLoadFileSize(int fileSize,long downloadId) {
		SQLiteDatabase _db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("FileSize", fileSize);
		int updateCount = _db.update("Frame_DownLoad", values, "DownloadId = ?",
				new String[] { String.valueOf(downloadId) });
		Log.i("tracy", "updateCount=" + updateCount);
	}
	
	/**
	 * Deletes the row for the given id.
	 */
	void removeDownloadById(long downloadId) {
		SQLiteDatabase _db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		int updateCount = _db.delete("Frame_DownLoad",  "DownloadId = ?",
				new String[] { String.valueOf(downloadId) });
		Log.i("tracy", "delete count=" + updateCount);
	}

	void updateDownLoadPercent(int downLoadPercent,long downloadId) {
		SQLiteDatabase _db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("FileSize", downLoadPercent);
		int updateCount = _db.update("Frame_DownLoad", values, "DownloadId = ?",
				new String[] { String.valueOf(downloadId) });
		Log.i("tracy", "updateCount=" + updateCount);
	}


	public void setCancelDownlaod(boolean cancelDownload) {
		this.cancelDownload = cancelDownload;
	}

}
