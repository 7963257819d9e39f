package com.cyberix.framing;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: starts the app's launcher Activity under Robolectric against the
 * stand-in server and prints what the screen shows. Not a test (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		server.StandInServer server = TestApp.server();
		System.out.println("stand-in server: " + server.url());
		// reference data the app only reads (its menu and the home topics), as an operator would enter it
		server.add("mainicon", "name", "农技服务", "img", "", "type", "1", "action", "", "url", "");
		server.add("mainicon", "name", "市场行情", "img", "", "type", "2", "action", "", "url", "");
		server.add("topic", "topicName", "春耕备耕", "isHome", "1", "topicImg", "");
		// the site the home tab looks up for a logged-out user, with its banner and a recommended article
		String site = server.add("site", "siteName", "泰州市", "areaCode", "321200");
		server.add("advert", "position", "1", "imgUrl", server.url() + "/qiniu/image/banner.png", "urlpath", "");
		server.add("article", "title", "小麦赤霉病防治要点", "isRecommd", "1", "site", site, "titleImg", "");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("launcher: " + launch.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		// let the screen's first requests come back
		long end = System.currentTimeMillis() + 3000;
		TestApp.runUntil(() -> System.currentTimeMillis() > end);
		System.out.println("---- screen ----");
		System.out.print(TestApp.screenText(controller.get()));
		System.out.println("----------------");
		controller.pause().stop().destroy();
	}
}
