/*
 * A requestor whose execute returns null without doing any work; log writes non-null messages to
 * logcat under the class name.
 */
package com.cyberix.frame.task;

import android.util.Log;

import com.pellatra.frame.core.task.BaseRequestor;

/**
 * 日志提交
 * 
 */
public class FRMUploadLogRequestor extends BaseRequestor {
	void log(String msg) {
		if (msg == null) {
			return;
		}
		Log.i(this.getClass().getName(), msg);
	}

	@Override
	public Object execute() {
		return null;
	}

}
