package com.cyberix.framing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Test support: one stand-in server for the whole run, the app pointed at it (framing.server, and
 * the JVM proxy for the weather host), the main looper run until a condition holds, and the texts a
 * screen shows.
 */
public final class TestApp {

	private static StandInServer server;

	private TestApp() {
	}

	public static synchronized StandInServer server() {
		if (server == null) {
			try {
				server = StandInServer.start(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// The photo folder and FileProvider's roots are fixed once per process; each test runs a new
		// application with folders of its own.
		com.cyberix.photo.util.FileUtils.SDPATH = com.pellatra.frame.core.app.AppUtil.getStoragePath() + "/photo/";
		try {
			java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((java.util.Map<?, ?>) roots.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("framing.server", server.url());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/** Runs the main looper (task results, posted UI work) until the condition holds, for at most 10 s. */
	public static void runUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		fail("condition not reached in 10 s");
	}

	/**
	 * Runs the main looper until no request is in flight and every answer has landed, so that a
	 * screen's first loads (onCreate and onResume both load) are in before the test changes it.
	 */
	public static void settle() {
		java.util.concurrent.ThreadPoolExecutor pool;
		try {
			java.lang.reflect.Field f = com.pellatra.frame.core.task.BaseRequestor.class.getDeclaredField("executor");
			f.setAccessible(true);
			pool = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		int[] quiet = {0};
		runUntil(() -> {
			boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle();
			quiet[0] = idle ? quiet[0] + 1 : 0;
			return quiet[0] >= 5;
		});
	}

	/** The texts of the shown TextViews (buttons and edits too), one a line, indented by depth. */
	public static String screenText(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), 0, out);
		return out.toString();
	}

	private static void collect(View view, int depth, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.append("  ".repeat(depth)).append(text.toString().trim()).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), depth + 1, out);
			}
		}
	}
}
