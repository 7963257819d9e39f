package com.pellatra.frame.core.io;

import android.content.Context;
import android.media.MediaScannerConnection;

public class IOHelp {

	/**
	 * Asks the media scanner to index the file at path, so a photo just taken shows in the
	 * gallery. listener may be null.
	 */
	public static void scanImage(Context context, String path,
			MediaScannerConnection.OnScanCompletedListener listener) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null, listener);
	}
}
