/*
 * Callbacks for one download, keyed by id: start with total size, progress, finish with path,
 * error, pause.
 */
package com.pellatra.frame.core.download;

public interface FrmDownLoadListener {

	public void onStart(long downloadId, int total);

	public void onPercent(long downloadId, int percent, int total);

	public void onFinish(long downloadId, String path);

	public void onError(long downloadId, String message);

	public void onPanse(long downloadId);
}
