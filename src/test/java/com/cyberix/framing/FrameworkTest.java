/*
 * Robolectric tests of the shared framework pieces, each working against the server that setUp
 * takes from TestApp.server(). A task is started, and TestApp.runUntil drives the main looper
 * until the task's callback fires. Screens are built and idled through open and run down through
 * close, so no test's activity outlives it. Dialogs, toasts and started intents are read back
 * through Robolectric shadows, and findText walks a dialog's view tree to reach an item by its
 * label.
 */
package com.cyberix.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cyberix.framing.action.CommnAction;
import com.cyberix.newframing.actys.AddContractActivity;
import com.cyberix.newframing.actys.AuthCenterActivity;
import com.cyberix.newframing.actys.ContractListActivity;
import com.cyberix.newframing.actys.FarmPubInformActivity;
import com.cyberix.newframing.task.Task_GetKind;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.epoint.custom.ActionSheet;
import com.pellatra.frame.core.db.FrmDBOpenHelper;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.net.NetUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The rules every job rests on: requests run off the main thread and answer on it, the settings
 * store, the answer check, the request with no server or a failing one, the navigation bar and the
 * action sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	/**
	 * Set before each test by setUp; tests add records to it and read back what the app sent.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
	}

	@Test
	public void requestRunsOffTheMainThreadAndAnswersOnIt() {
		// System.nanoTime() makes the kind name unique, so the contains check below cannot match a
		// record left by another test.
		String kind = "种类" + System.nanoTime();
		server.add("kind", "kindName", kind);
		// Lambdas and anonymous classes can only capture effectively final locals, so the task and
		// its callback write into these arrays: index 0 gets the thread running execute, index 1
		// the thread running refreshHandler.
		final Thread[] threads = new Thread[2];
		final Object[] result = new Object[1];
		Task_GetKind task = new Task_GetKind() {
			@Override
			public Object execute() {
				threads[0] = Thread.currentThread();
				return super.execute();
			}
		};
		task.refreshHandler = obj -> {
			threads[1] = Thread.currentThread();
			result[0] = obj;
		};
		task.start();
		// Polls until the callback has recorded its thread, the last step of the round trip.
		TestApp.runUntil(() -> threads[1] != null);
		Thread main = Looper.getMainLooper().getThread();
		assertNotSame(main, threads[0]);
		assertSame(main, threads[1]);
		// The result is compared as text, so the check holds whatever type the task hands back, as
		// long as its string form carries the kind name.
		assertTrue(String.valueOf(result[0]), String.valueOf(result[0]).contains(kind));
	}

	@Test
	public void settingsAreOneStoreKeptInTheDatabase() throws Exception {
		String key = "key" + System.nanoTime();
		FrmDBService.setSecurityValue(key, "值");
		assertEquals("值", FrmDBService.getConfigValue(key));
		// An unknown key reads as an empty string, not null.
		assertEquals("", FrmDBService.getConfigValue(key + "missing"));

		// a new helper for the same application reads what the first one wrote
		FrmDBOpenHelper.getInstance().close();
		// Clearing the static instance field by reflection keeps the next read from reusing the
		// closed helper, so the value must come from what was stored.
		Field instance = FrmDBOpenHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		assertEquals("值", FrmDBService.getSecurityValue(key));
	}

	@Test
	public void checkReturnTellsEachKindOfAnswer() {
		ActivityController<ContractListActivity> controller = open(ContractListActivity.class);
		Activity screen = controller.get();

		// null means no answer came back at all; each false case leaves its own toast, checked
		// right after it.
		assertFalse(CommnAction.CheckReturn(null, screen));
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		assertFalse(CommnAction.CheckReturn("{}", screen));
		assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
		assertFalse(CommnAction.CheckReturn("{\"status\":\"false\",\"msg\":\"手机号码已存在\"}", screen));
		assertEquals("手机号码已存在", ShadowToast.getTextOfLatestToast());
		// Only a true status passes.
		assertTrue(CommnAction.CheckReturn("{\"status\":\"true\",\"msg\":\"\",\"data\":{}}", screen));

		// the verification message asks to verify; confirming opens the verification centre
		assertFalse(CommnAction.CheckReturn("{\"status\":\"false\",\"msg\":\"请先至个人信息认证\"}", screen));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Drains any intent started earlier, so the next read returns the one caused by the
		// confirm click.
		shadowOf(screen).getNextStartedActivity();
		dialog.findViewById(R.id.tvQd).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(AuthCenterActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(dialog.isShowing());
		close(controller);
	}

	@Test
	public void noServerSendsNothingAndAFailingServerGivesNull() {
		String phone = FarmSession.phone();
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("phone", phone));
		// An empty server property means no server is configured. The finally block calls
		// TestApp.server() again, so its setup is redone even if the assertion fails.
		System.setProperty("framing.server", "");
		try {
			assertNull(CommnAction.request(params, "regist/sendVercode.do"));
		} finally {
			TestApp.server();
		}
		// No verification code was recorded for the phone, which shows the request never reached
		// the server.
		assertNull(server.lastCode(phone));

		// A path the server does not serve makes doPost return null rather than throw.
		assertNull(NetUtil.doPost(server.url() + "/api/no/such/path.do", params));
	}

	@Test
	public void navigationBarShowsTheTitleAndItsRightItemActs() {
		ActivityController<ContractListActivity> controller = open(ContractListActivity.class);
		ContractListActivity screen = controller.get();
		assertTrue(TestApp.screenText(screen).contains("合同列表"));
		screen.getNbBar().nbRight.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(AddContractActivity.class.getName(), next.getComponent().getClassName());
		close(controller);
	}

	@Test
	public void actionSheetReportsTheChosenItem() {
		ActivityController<FarmPubInformActivity> controller = open(FarmPubInformActivity.class);
		FarmPubInformActivity screen = controller.get();
		// the cell after the chosen photos adds one: camera or album
		GridView grid = (GridView) screen.findViewById(R.id.noScrollgridview);
		// The last adapter position is the add cell, however many photos are already chosen.
		int add = grid.getAdapter().getCount() - 1;
		grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet instanceof ActionSheet && sheet.isShowing());
		findText(sheet.getWindow().getDecorView(), "本地相册").performClick();
		assertFalse(sheet.isShowing());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(FrmPhotoAlbumActivity.class.getName(), next.getComponent().getClassName());
		close(controller);
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> type) {
		// Every screen gets an orgId extra of "1". setup runs create, start and resume, and then
		// the main looper is idled so posted work finishes before the test looks at the screen.
		ActivityController<T> controller = Robolectric.buildActivity(type, new Intent().putExtra("orgId", "1")).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static void close(ActivityController<?> controller) {
		// Runs the lifecycle down in order, so each test's screen is destroyed before the next
		// test starts.
		controller.pause().stop().destroy();
	}

	/**
	 * Depth-first search for a TextView whose text equals the label exactly; it returns the first
	 * match in child order, or null.
	 */
	private static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
