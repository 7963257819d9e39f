package com.pellatra.frame.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * Shows a short system toast. Without a context there is nowhere to show it, so nothing
	 * happens.
	 */
	public static void toastShort(Context context, String text) {
		if (context == null) {
			return;
		}
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
