package com.cyberix.framing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pellatra.frame.core.db.service.FrmDBService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void probe() throws Exception {
		TestApp.server();
		FrmDBService.setConfigValue("userId", "u1");
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
		int ok = 0, bad = 0;
		for (ActivityInfo a : info.activities) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(a.name);
				ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, new Intent()).setup();
				long end = System.currentTimeMillis() + 300;
				TestApp.runUntil(() -> System.currentTimeMillis() > end);
				ctl.pause().stop().destroy();
				ok++;
			} catch (Throwable t) {
				bad++;
				Throwable r = t; while (r.getCause() != null && r.getCause() != r) r = r.getCause();
				StackTraceElement where = null;
				for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.")) { where = e; break; }
				System.out.println("FAIL " + a.name + " :: " + r + " @ " + where);
			}
		}
		System.out.println("OK " + ok + " BAD " + bad);
	}
}
