package com.pellatra.frame.core.controls;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Indeterminate "loading" dialog. Touching outside does not close it; the back key does.
 */
public class EpointProgressDialog extends ProgressDialog {

	public EpointProgressDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setMessage("加载中...");
		setCanceledOnTouchOutside(false);
	}
}
