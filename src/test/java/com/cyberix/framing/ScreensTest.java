/*
 * Opens every activity of the app's manifest under Robolectric, with the extras its callers put,
 * and checks that each one survives setup, roughly 200 ms of answered requests and teardown. After
 * that it checks that every field its ButterKnife binder assigns is still set. extras() maps
 * simple class names to key/value arrays built from Gson-parsed models, and put adds them to the
 * intent with the matching type. unsetBoundFields finds which fields a binder assigns by running
 * it on a constructor-free blank instance. All failures are collected into one list and asserted
 * once, so one broken screen does not hide the others.
 */
package com.cyberix.framing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.cyberix.framing.util.FileUtil;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.model.ApplyListItemModel;
import com.cyberix.newframing.model.CertificateModel;
import com.cyberix.newframing.model.ContactInfoModel;
import com.cyberix.newframing.model.DepartmentModel;
import com.cyberix.newframing.model.EconomyModel;
import com.cyberix.newframing.model.FarmProduceModel;
import com.cyberix.newframing.model.HarvestModel;
import com.cyberix.newframing.model.ListExpertModel;
import com.cyberix.newframing.model.ListTopicModel;
import com.cyberix.newframing.model.ListryByClickModel;
import com.cyberix.newframing.model.LiveStockModel;
import com.cyberix.newframing.model.LoadNoticeModel;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.model.OrgModel;
import com.cyberix.newframing.model.ProduceSellModel;
import com.cyberix.newframing.model.TJExamineModel;
import com.cyberix.newframing.model.UserCarModel;
import com.cyberix.newframing.model.ViewLandModel;
import com.cyberix.photo.model.ImageItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Every Activity of the merged manifest opens for a logged-in user with the extras its callers
 * pass, survives the answers of the requests it starts, and has every field its NAME$$ViewBinder
 * binds set.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * One Gson instance for all models. Its fromJson reads leniently, which accepts the
	 * single-quoted, unquoted-key JSON written below.
	 */
	private static final Gson GSON = new Gson();

	@Before
	public void setUp() {
		TestApp.server();
	}

	@Test
	public void everyScreenOpensWithItsBoundFieldsSet() throws Exception {
		// Every screen opens as this one logged-in person, with area code 320000.
		FarmSession.login(FarmSession.registerPerson("屏幕%s", "320000"));
		Map<String, Object[]> extras = extras();
		// GET_ACTIVITIES returns the activities declared in the merged manifest that Robolectric
		// loaded.
		ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		List<String> failures = new ArrayList<>();
		for (ActivityInfo screen : screens) {
			// This line is outside the try, so a manifest entry that is not an Activity fails the
			// whole test at once.
			Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
			Object[] pairs = extras.get(type.getSimpleName());
			// Reads the array two items at a time: key at i, value at i + 1. For example {"orgId",
			// "1", "isEdit", 0} puts the String "1" and the int 0. An odd length would throw.
			for (int i = 0; pairs != null && i < pairs.length; i += 2) {
				put(intent, (String) pairs[i], pairs[i + 1]);
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
			try {
				// setup runs create, start, post-create, resume and makes the window visible.
				controller.setup();
				// The requests the screen started are answered and their results handled.
				long end = System.currentTimeMillis() + 200;
				// Runs pending work until 200 ms of wall-clock time have passed, so the screen's
				// requests are answered and their callbacks run.
				TestApp.runUntil(() -> System.currentTimeMillis() > end);
				List<String> unset = unsetBoundFields(controller.get());
				if (!unset.isEmpty()) {
					failures.add(type.getSimpleName() + ": bound fields not set " + unset);
				}
			} catch (Throwable t) {
				// Any Throwable, AssertionError included, is recorded under the screen's name, and
				// the loop goes on.
				failures.add(type.getSimpleName() + ": " + rootCause(t));
			} finally {
				try {
					// Teardown runs even after a failure, so each screen is destroyed before the
					// next opens; a teardown failure is recorded separately with a destroy tag.
					controller.pause().stop().destroy();
				} catch (Throwable t) {
					failures.add(type.getSimpleName() + " (destroy): " + rootCause(t));
				}
			}
		}
		// The message gives the number of screens and one line per failure.
		assertTrue(screens.length + " screens, failing:\n" + String.join("\n", failures), failures.isEmpty());
	}

	/**
	 * The fields the screen's binder assigns (found by binding a blank instance of the screen's class
	 * to the opened screen's views) that are null on the opened screen.
	 */
	private static List<String> unsetBoundFields(Activity screen) throws Exception {
		List<String> unset = new ArrayList<>();
		Class<?> bound = screen.getClass();
		Class<?> binderClass = null;
		// Climbs from the screen's class toward Activity and stops at the first class with a
		// generated $$ViewBinder. Activity itself is never checked.
		for (; bound != Activity.class && binderClass == null; bound = bound.getSuperclass()) {
			try {
				binderClass = Class.forName(bound.getName() + "$$ViewBinder");
			} catch (ClassNotFoundException e) {
				// no bindings declared in this class
			}
		}
		if (binderClass == null) {
			// No binder anywhere in the hierarchy means no bound fields, so nothing can be unset.
			return unset;
		}
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		// allocateInstance creates the screen's class without running any constructor, so every
		// reference field on blank starts as null.
		Object blank = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, screen.getClass());
		@SuppressWarnings("unchecked")
		ViewBinder<Object> binder = (ViewBinder<Object>) binderClass.getDeclaredConstructor().newInstance();
		// The binder looks views up in the opened screen and assigns them to blank. Whatever blank
		// now holds is exactly what the binder sets.
		binder.bind(Finder.ACTIVITY, blank, screen);
		for (Class<?> c = screen.getClass(); c != Activity.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Static fields are shared and primitives cannot be null, so neither can show a
				// missing binding.
				if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
					continue;
				}
				f.setAccessible(true);
				// Set on blank but null on the opened screen means the binder assigns it and the
				// real screen no longer holds it.
				if (f.get(blank) != null && f.get(screen) == null) {
					unset.add(f.getName());
				}
			}
		}
		return unset;
	}

	private static String rootCause(Throwable t) {
		Throwable r = t;
		// Follows the cause chain to its deepest exception, stopping where an exception is its own
		// cause.
		while (r.getCause() != null && r.getCause() != r) {
			r = r.getCause();
		}
		for (StackTraceElement e : r.getStackTrace()) {
			// Adds the first stack frame in the app's own two package prefixes, which points at
			// the app line that failed.
			if (e.getClassName().startsWith("com.cyberix") || e.getClassName().startsWith("com.pellatra")) {
				return r + " @ " + e;
			}
		}
		// With no such frame, only the exception's own text is reported.
		return r.toString();
	}

	private static void put(Intent intent, String key, Object value) {
		if (value instanceof String) {
			intent.putExtra(key, (String) value);
		} else if (value instanceof Integer) {
			// Integers become int extras, which the screens read with getIntExtra.
			intent.putExtra(key, (int) (Integer) value);
		} else {
			// Everything else, lists and models included, is passed as Serializable; a value that
			// is not Serializable would fail this cast.
			intent.putExtra(key, (Serializable) value);
		}
	}

	/** A model as the callers have it: parsed from the server's JSON. */
	private static <T> T model(Class<T> type, String json) {
		return GSON.fromJson(json, type);
	}

	private static <T> ArrayList<T> list(Type type, String json) {
		// The Type comes from a TypeToken, so Gson builds the element class instead of plain maps.
		return GSON.fromJson(json, type);
	}

	/** Screen -> the extras its callers put (key, value, ...); screens opened with none are absent. */
	private static Map<String, Object[]> extras() {
		// Keys must equal getSimpleName of the screen, or its extras are never applied.
		Map<String, Object[]> m = new HashMap<>();
		LoginUserInfoModel org = model(LoginUserInfoModel.class,
				"{organizationId:'1',organizationName:'农场',type:'2',level:'1',areaCode:'320000',areaName:'江苏'}");
		m.put("AddLiveStockActivity", new Object[] {"liveStockModel",
				model(LiveStockModel.class, "{name:'猪',stockId:'1'}"), "flag", "1"});
		m.put("AddProductionActivity", new Object[] {"harvestModel",
				model(HarvestModel.class, "{orgId:'1'}")});
		m.put("ApplyFriendActivity", new Object[] {"applylist",
				list(new TypeToken<ArrayList<ListryByClickModel>>() {}.getType(), "[{userId:'1',realName:'张三'}]")});
		m.put("ApplySuccessActivity", new Object[] {"bankNo", "6222020200001234", "bankName", "农业银行",
				"cashMoney", "10"});
		m.put("AreaListActivity", new Object[] {"area",
				new ArrayList<>(model(TJExamineModel.class, "{countUser:'1',areas:[{areaName:'南京'}]}").areas)});
		m.put("CameraActivity", new Object[] {"outputFilePath",
				FileUtil.getSaveFile(RuntimeEnvironment.getApplication()).getAbsolutePath(), "contentType", "IDCardFront"});
		m.put("CertificateDetailActivity", new Object[] {"cert",
				model(CertificateModel.class, "{diplomaId:'1'}")});
		m.put("ChangeOrgsActivity", new Object[] {"org", org});
		m.put("ChangeUserDeptActivity", new Object[] {"contactItem",
				model(ContactInfoModel.class, "{userId:'1',realName:'张三'}"), "orgId", "1", "orgName", "农场"});
		m.put("ClickLikeByPeopleActivity", new Object[] {"clicklike",
				list(new TypeToken<ArrayList<ListryByClickModel>>() {}.getType(), "[{userId:'1',realName:'张三'}]")});
		m.put("ConfirmOrderActivity", new Object[] {"list",
				list(new TypeToken<ArrayList<UserCarModel>>() {}.getType(),
						"[{cartId:'1',orgId:'1',orgName:'农场',items:[{cartItemId:'1',produceId:'1',produceName:'米',"
								+ "specId:'1',specName:'袋',price:'5',num:'2'}]}]"),
				"totalPrice", "10.0"});
		m.put("DeptListActivity", new Object[] {"dept", model(DepartmentModel.class,
				"{departmentId:'1',departmentName:'部门'}"), "orgName", "农场", "orgId", "1", "isEdit", 0, "flag", "org"});
		m.put("EconomyForFarmDetailActivity", new Object[] {"detail",
				model(EconomyModel.class, "{targetId:'1'}")});
		m.put("EditContractActivity", new Object[] {"model", model(ViewLandModel.class, "{landId:'1',contractor:'张三',producetype:'1',producekind:'1',imgs:[]}")});
		m.put("EditPolluteActivity", new Object[] {"typeName", "猪", "stockId", "1", "orgId", "1"});
		m.put("FarmChannelListDetailActivity", new Object[] {"url", "/content/view.html?articleid=1"});
		LoadNoticeModel notice = model(LoadNoticeModel.class,
				"{readend:[{userId:'1',realName:'张三'}],unread:[{userId:'2',realName:'李四'}]}");
		// The read and unread user lists are passed separately, cast to Serializable for put.
		m.put("FarmInformUserActivity", new Object[] {"readend", (Serializable) notice.readend,
				"unread", (Serializable) notice.unread, "noticeId", "1"});
		m.put("FarmProduceConfirmOrderActivity", new Object[] {"farmProduceModel",
				model(FarmProduceModel.class, "{producesellId:'1',title:'米',price:'5',unit:'斤',orgId:'1',imgPaths:[]}"),
				"sumorder", "2"});
		m.put("FarmUserInfoActivity", new Object[] {"userId", "1"});
		m.put("FarmZJServiceDetailActivity", new Object[] {"ListExpertModel",
				model(ListExpertModel.class, "{userId:'1',userName:'专家'}")});
		ApplyListItemModel apply = model(ApplyListItemModel.class, "{applyItemId:'1',title:'保险'}");
		m.put("InsuranceDetailActivity", new Object[] {"list", apply, "typeName", "保险", "type", "1"});
		m.put("NewInsuranceDetailActivity", new Object[] {"list", apply});
		m.put("ListCircleActivity", new Object[] {"topicModel",
				model(ListTopicModel.class, "{topicId:'1',topicName:'开心农场'}")});
		m.put("ManagerDeptActivity", new Object[] {"org", org});
		m.put("ManagerGoodsChangeActivity", new Object[] {"ProduceSellModel",
				model(ProduceSellModel.class, "{producesellId:'1',title:'米',imgPaths:[],price:'5'}")});
		m.put("MobileCashierActivity", new Object[] {"orderId", "1", "price", "10"});
		m.put("NewNCDetailActivity", new Object[] {"orgId", "1", "isEdit", 0});
		m.put("OrgsListActivity", new Object[] {"org", org, "isEdit", 2});
		m.put("PhotoWebViewActivity", new Object[] {"url", FramBaseInfo.getWebUrl() + "/menu.html?userid=1&orgid=1", "title", "网页"});
		m.put("PhotoWebView1Activity", new Object[] {"url", FramBaseInfo.getWebUrl() + "/menu.html?userid=1&orgid=1", "title", "网页"});
		m.put("ProductionListActivity", new Object[] {"orgId", "1"});
		m.put("SelectPeopleActivity", new Object[] {"select",
				list(new TypeToken<ArrayList<OrgModel>>() {}.getType(), "[{}]")});
		m.put("VideoPlayActivity", new Object[] {"path", "/sdcard/v.mp4"});
		m.put("VideoViewActivity", new Object[] {"path", "/sdcard/v.mp4"});
		// One shared picture list with a single default item, used by both photo-grid screens.
		ArrayList<ImageItem> images = list(new TypeToken<ArrayList<ImageItem>>() {}.getType(), "[{}]");
		m.put("FrmShowAllPhotoActivity", new Object[] {"folderName", "相册", "imageList", images, "photoNum", 9});
		m.put("PubDescribeShowAllPhotoActivity", new Object[] {"folderName", "相册", "imageList", images});
		return m;
	}
}
