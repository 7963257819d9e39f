/*
 * Fetches one inclusive byte range with an HTTP Range request and writes it into the shared local
 * file at the same offset. The coordinating FrmDownLoadThread polls getDownloadSize and
 * isFinished, and its cancel flag stops this loop after the current write.
 */
package com.pellatra.frame.core.download;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class FrmFileDownLoadThread extends Thread {

	private static final int BUFFER_SIZE = 1024;// 设置缓冲区为1k
	private URL url;
	private File file;
	private int startPosition;
	private int endPosition;
	private int curPosition;// 当前下载文件的位置
	/**
	 * True only when the counted bytes equal the full range length.
	 */
	private boolean finished = false;// 判断是否下载完毕的标志
	/**
	 * Counts bytes inside the range only, capped at the range length.
	 */
	private int downloadSize = 0;// 当前线程已下载的字节数
	public FrmDownLoadThread downLoadThread;

	public FrmFileDownLoadThread(URL url, File file, int startPosition,
			int endPosition, FrmDownLoadThread downLoadThread) {
		this.url = url;
		this.file = file;
		this.startPosition = startPosition;
		this.curPosition = startPosition;
		this.endPosition = endPosition;
		this.downLoadThread = downLoadThread;
	}

	public void run() {

		HttpURLConnection connection = null;
		RandomAccessFile raf = null;
		InputStream inStream = null;
		try {
			byte[] buffer = new byte[BUFFER_SIZE];

			connection = (HttpURLConnection) url
					.openConnection();
			connection.setAllowUserInteraction(true);
			// 设置当前线程下载数据的位置范围
			connection.setRequestProperty("Range", "bytes=" + startPosition
					+ "-" + endPosition);
			Log.d("tracy", "startPosition=" + startPosition + "endPosition="
					+ endPosition);
			// Seeking to startPosition lets each block write into its own part of one file.
			raf = new RandomAccessFile(this.file, "rw");
			raf.seek(startPosition);
			inStream = connection.getInputStream();
			BufferedInputStream bufStream = new BufferedInputStream(inStream);
			// Stops at end of stream, on cancel, or once curPosition passes endPosition.
			while (curPosition <= endPosition) {
				int len = bufStream.read(buffer, 0, BUFFER_SIZE);
				if (len == -1) {
					break;
				}
				raf.write(buffer, 0, len);
				curPosition = curPosition + len;
				if (curPosition > endPosition) {
					// Only the part within the range is counted: for range 0 to 9 with 12 bytes
					// read at once, curPosition becomes 12 and this adds 12 - 3 + 1 = 10.
					downloadSize += len - (curPosition - endPosition) + 1;
				} else {
					downloadSize += len;
				}
				if (downLoadThread.cancelDownload) {
					Log.i("tracy", "FileThread cancelDownload");
					connection.disconnect();
					break;
				}
			}
			// A range of 0 to 9 needs 10 counted bytes; a short stream or a cancel leaves finished
			// false.
			if (endPosition - startPosition == downloadSize - 1) {
				this.finished = true;
				Log.i("tracy", "FileThread finished---------------------");
			} else {
				Log.i("tracy", "FileThread break---------------------");
			}
			bufStream.close();
			raf.close();
			Log.i("tracy",
					"downloadSize=" + downloadSize + "endPosition="
							+ endPosition);
		} catch (Exception e) {
			// Errors are only logged and finished stays false, so the coordinator keeps polling
			// until its stall limit fails the download.
			if (e.getMessage() != null) {
				Log.d(this.getName() + " Error:", e.getMessage());
			}
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception ignored) {
				}
			}
			if (raf != null) {
				try {
					raf.close();
				} catch (Exception ignored) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public int getDownloadSize() {
		return downloadSize;
	}
}
