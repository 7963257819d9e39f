package com.cyberix.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyberix.frame.application.FrmApplication;
import com.cyberix.newframing.actys.FullWebViewActivity;
import com.cyberix.newframing.actys.MainActivity;
import com.cyberix.newframing.frgs.FarmMainTabbarFragment;
import com.cyberix.newframing.frgs.FarmManagerFragment;
import com.hyphenate.chatuidemo.DemoHelper;
import com.pellatra.frame.core.db.service.FrmDBService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import server.StandInServer;

/** The app's start: the Application's SDK start-up and the main shell with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
	}

	/** MainActivity shows the four tabs, the home tab's menu and topics from the server; another tab opens its fragment, and an intent naming a tab opens that one. */
	@Test
	public void mainShellShowsTabsHomeContentAndSwitchesTab() {
		String n = String.valueOf(System.nanoTime());
		server.add("mainicon", "name", "菜单" + n, "img", "", "type", "x" + n, "action", "", "url", "");
		server.add("topic", "topicName", "话题" + n, "isHome", "1", "topicImg", "");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		TestApp.runUntil(() -> TestApp.screenText(main).contains("菜单" + n) && TestApp.screenText(main).contains("话题" + n));
		String screen = TestApp.screenText(main);
		for (String tab : new String[] { "首页", "服务", "供求", "管理" }) {
			assertTrue(tab + " tab missing:\n" + screen, screen.contains(tab));
		}
		FarmManagerFragment manager = (FarmManagerFragment) FarmMainTabbarFragment.fragments[3];
		assertFalse(manager.isVisible());

		ViewGroup tabs = main.findViewById(com.epoint.resource.R.id.llTabbar);
		tabs.getChildAt(3).performClick();
		TestApp.runUntil(() -> manager.isVisible() && !FarmMainTabbarFragment.fragments[0].isVisible());
		assertTrue(TestApp.screenText(main).contains("未注册未认证桌面"));

		// brought back by an intent that names the home tab, it opens that tab
		controller.pause().newIntent(new Intent().putExtra("index", "0")).resume();
		TestApp.runUntil(() -> FarmMainTabbarFragment.fragments[0].isVisible() && !manager.isVisible());
		controller.pause().stop().destroy();
	}

	/** A logged-out user's home tab finds its site, shows the site's banner, and a tapped banner opens its page. */
	@Test
	public void homeBannerOpensItsPage() {
		String n = String.valueOf(System.nanoTime());
		FrmDBService.setConfigValue("City", "城" + n);
		String site = server.add("site", "siteName", "城" + n, "areaCode", "");
		server.add("advert", "position", "1", "site", site, "imgUrl", server.url() + "/qiniu/image/b" + n + ".png",
				"urlpath", server.url() + "/web/a" + n + ".html");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		ViewGroup banner = main.findViewById(R.id.banner);
		TestApp.runUntil(() -> firstPage(banner) != null);
		assertEquals(site, FrmDBService.getConfigValue("sideId"));

		firstPage(banner).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(FullWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").startsWith(server.url() + "/web/a" + n + ".html?userid="));
		controller.pause().stop().destroy();
	}

	/** The banner's first shown page (its pager's first child), or null before the adverts arrive. */
	private static View firstPage(ViewGroup banner) {
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (banner.getChildAt(i) instanceof ViewPager && ((ViewPager) banner.getChildAt(i)).getChildCount() > 0) {
				return ((ViewPager) banner.getChildAt(i)).getChildAt(0);
			}
		}
		return null;
	}

	/** The first start only notes notFirstIn; the next start with the same app data starts the SDKs. */
	@Test
	public void secondStartStartsTheSdks() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof FrmApplication);
		// Robolectric has run the first start (fresh app data) before the test
		assertEquals("true", PreferenceManager.getDefaultSharedPreferences(app).getString("notFirstIn", ""));
		assertNotSame("first start initialised the chat SDK", app, staticOrField(DemoHelper.getInstance(), "appContext"));
		setStatic(JPushInterface.class, "inited", false);

		app.onCreate();

		assertSame(app, staticOrField(DemoHelper.getInstance(), "appContext"));
		assertEquals(true, staticOrField(JPushInterface.class, "inited"));
	}

	private static Object staticOrField(Object owner, String name) throws Exception {
		Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
