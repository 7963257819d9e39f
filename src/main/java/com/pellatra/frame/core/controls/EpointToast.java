/*
 * Shows a toast built from a custom layout whose text view gets a background chosen by the caller.
 * The static helpers pick the duration and background; the private constructor builds and shows
 * the toast, and the object is not kept. If anything fails, a plain system toast with the same
 * text is shown instead.
 */
package com.pellatra.frame.core.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatra.frame.core.res.ResManager;

public class EpointToast {

	public Context context;

	private EpointToast(Context context, CharSequence text, int duration, int viewresid) {
		try {
			this.context = context;
			Toast toast = new Toast(context);
			View view = LayoutInflater.from(context).inflate(ResManager.getLayoutInt("frm_toast"), null);
			TextView tv = (TextView) view.findViewById(ResManager.getIdInt("messageItem"));
			tv.setBackgroundResource(viewresid);
			tv.setText(text);
			toast.setDuration(duration);
			toast.setView(view);
			toast.show();
		} catch (Exception e) {
			Toast.makeText(context, text, duration).show();
		}

	}

	public static void show(Context context, CharSequence text, int duration, int viewresid) {
		// Null text shows nothing.
		if (text == null) {
			return;
		}
		new EpointToast(context, text, duration, viewresid);
	}

	public static void showShort(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT, ResManager.getDrawableInt("toast_bg"));
	}

	public static void showLong(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_LONG, ResManager.getDrawableInt("toast_bg"));
	}

	public static void showWorning(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT, ResManager.getDrawableInt("toastworningbg"));
	}
}
