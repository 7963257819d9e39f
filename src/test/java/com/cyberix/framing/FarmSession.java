package com.cyberix.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyberix.newframing.action.FarmLoginAction;
import com.cyberix.newframing.actys.InterfaceURLWebViewActivity;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.task.Task_Login;
import com.cyberix.newframing.task.Task_RegistFarm;
import com.cyberix.newframing.task.Task_RegistPerson;
import com.cyberix.newframing.task.Task_RegistProvider;
import com.cyberix.newframing.task.Task_RegistSendVercode;
import com.cyberix.newframing.task.Task_SaveAddress;
import com.cyberix.photo.util.FileUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellatra.frame.core.db.service.FrmDBService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Test support shared by the test classes: unique numbers and phones; a person, farm or service
 * provider registered on the stand-in server through the app's registration tasks, logged in
 * through Task_Login, and the session stored as the login screen stores it
 * (FarmLoginAction.setUserInfo); the records the server stored; and the user's gestures the farm
 * screens need (a pick in a spinner, an area, a date, a photo from the camera, a row of a list).
 */
final class FarmSession {

	private static final AtomicLong SEQ = new AtomicLong(System.nanoTime() % 10000000L);

	private FarmSession() {
	}

	/** A number unique in this run. */
	static String unique() {
		return String.valueOf(SEQ.incrementAndGet());
	}

	/** A mobile number unique in this run. */
	static String phone() {
		return "137" + String.format("%08d", SEQ.incrementAndGet() % 100000000L);
	}

	/** The password the helpers register a phone with. */
	static String pwd(String phone) {
		return "pw" + phone;
	}

	/** Asks for the SMS code as the registration screens do (Task_RegistSendVercode); returns the code the server sent. */
	static String sendCode(String phone) {
		Task_RegistSendVercode send = new Task_RegistSendVercode();
		send.phone = phone;
		Object answer = send.execute();
		assertTrue(String.valueOf(answer), String.valueOf(answer).contains("\"true\""));
		return TestApp.server().lastCode(phone);
	}

	/** Registers a person through Task_RegistPerson; a %s in name takes the phone's last four digits. */
	static void registerPerson(String phone, String pwd, String name, String areaCode) {
		Task_RegistPerson reg = new Task_RegistPerson();
		reg.phone = phone;
		reg.userName = phone;
		reg.name = String.format(name, phone.substring(7));
		reg.pwd = pwd;
		reg.areacode = areaCode;
		reg.vercode = sendCode(phone);
		registered(reg.execute());
	}

	/** Registers a person with a new phone and the password pwd(phone); returns the phone (the login name). */
	static String registerPerson(String name, String areaCode) {
		String phone = phone();
		registerPerson(phone, pwd(phone), name, areaCode);
		return phone;
	}

	/** Registers a farm and its head through Task_RegistFarm; a %s in name takes the phone's last four digits. */
	static void registerFarm(String phone, String pwd, String name, String areaCode, String orgName, String kindId) {
		Task_RegistFarm reg = new Task_RegistFarm();
		reg.phone = phone;
		reg.userName = phone;
		reg.name = String.format(name, phone.substring(7));
		reg.pwd = pwd;
		reg.areacode = areaCode;
		reg.orgName = orgName;
		reg.kindId = kindId;
		reg.vercode = sendCode(phone);
		registered(reg.execute());
	}

	/** Registers a farm headed by a new phone (password pwd(phone)); returns the phone. */
	static String registerFarm(String name, String areaCode, String orgName, String kindId) {
		String phone = phone();
		registerFarm(phone, pwd(phone), name, areaCode, orgName, kindId);
		return phone;
	}

	/** Registers a service provider heading orgName through Task_RegistProvider; a %s in name takes the phone's last four digits. */
	static void registerProvider(String phone, String pwd, String name, String areaCode, String orgName, String serviceKind) {
		Task_RegistProvider reg = new Task_RegistProvider();
		reg.phone = phone;
		reg.userName = phone;
		reg.name = String.format(name, phone.substring(7));
		reg.pwd = pwd;
		reg.areacode = areaCode;
		reg.orgName = orgName;
		reg.servicekind = serviceKind;
		reg.vercode = sendCode(phone);
		registered(reg.execute());
	}

	/** Registers a service provider with a new phone (password pwd(phone)); returns the phone. */
	static String registerProvider(String name, String areaCode, String orgName, String serviceKind) {
		String phone = phone();
		registerProvider(phone, pwd(phone), name, areaCode, orgName, serviceKind);
		return phone;
	}

	private static void registered(Object answer) {
		assertTrue(String.valueOf(answer), String.valueOf(answer).contains("\"status\":\"true\""));
	}

	/** Logs in through Task_Login and stores the session as the login screen does (FarmLoginAction.setUserInfo); returns the userId. */
	static String login(String phone, String pwd) {
		Task_Login login = new Task_Login();
		login.userName = phone;
		login.pwd = pwd;
		Object answer = login.execute();
		assertTrue(String.valueOf(answer), String.valueOf(answer).contains("\"status\":\"true\""));
		assertTrue(FarmLoginAction.setUserInfo(answer, phone, pwd));
		return FrmDBService.getConfigValue("userId");
	}

	/** Logs in a phone registered by these helpers (password pwd(phone)); returns the userId. */
	static String login(String phone) {
		return login(phone, pwd(phone));
	}

	/** The server's login answer ("data") for a phone registered by these helpers; the session is not touched. */
	static JsonObject account(String phone) {
		Task_Login login = new Task_Login();
		login.userName = phone;
		login.pwd = pwd(phone);
		return JsonParser.parseString((String) login.execute()).getAsJsonObject().getAsJsonObject("data");
	}

	/** The "data" object of a task's answer, which must succeed. */
	static JsonObject data(Object answer) {
		JsonObject o = JsonParser.parseString((String) answer).getAsJsonObject();
		assertEquals(String.valueOf(answer), "true", o.get("status").getAsString());
		return o.getAsJsonObject("data");
	}

	/** Saves a delivery address for the logged-in user through Task_SaveAddress; returns its addressId. */
	static String address(String consignee, String address, String phone) {
		Task_SaveAddress save = new Task_SaveAddress();
		save.consignee = consignee;
		save.address = address;
		save.phone = phone;
		return data(save.execute()).get("addressId").getAsString();
	}

	/** Registers a person named name in area 320102 and logs in; returns the userId. */
	static String newUser(String name) {
		return login(registerPerson(name, "320102"));
	}

	/** Registers a farm (and its head) named orgName at areaCode, logs the head in; returns the phone. */
	static String loginFarmHead(String orgName, String areaCode) {
		String phone = registerFarm("场长%s", areaCode, orgName, null);
		login(phone);
		return phone;
	}

	/** Registers a farm "name农场phone" (kind 1, area 320102) headed by name and logs in; returns {userId, orgId, phone, pwd}. */
	static String[] farmer(String name) {
		String phone = phone();
		registerFarm(phone, pwd(phone), name, "320102", name + "农场" + phone, "1");
		return new String[]{login(phone), FrmDBService.getConfigValue("organizationId"), phone, pwd(phone)};
	}

	/** The last stored record of a server collection whose field holds value, or null. */
	static JsonObject record(String collection, String field, String value) {
		JsonObject found = null;
		for (JsonElement e : JsonParser.parseString(TestApp.server().records(collection)).getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(field) && o.get(field).isJsonPrimitive() && value.equals(o.get(field).getAsString())) {
				found = o;
			}
		}
		return found;
	}

	/** The stored record of a server collection whose field holds value, which must be there. */
	static JsonObject find(String collection, String field, String value) {
		JsonObject found = record(collection, field, value);
		if (found == null) {
			throw new AssertionError("no " + collection + " with " + field + "=" + value);
		}
		return found;
	}

	static String session(String key) {
		return FrmDBService.getConfigValue(key);
	}

	/** The list's row (as its adapter draws it, scrolled into view) that shows text, or null. */
	static View rowOf(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row).contains(text)) {
				return row;
			}
		}
		return null;
	}

	/** The position of the list's row that shows text, or -1. */
	static int rowIndex(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	static String text(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				b.append(text(g.getChildAt(i)));
			}
		}
		return b.toString();
	}

	static void pickArea(Activity screen, int row, String code, String name) {
		screen.findViewById(row).performClick();
		Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
		AreaModel area = new AreaModel();
		area.areaCode = code;
		area.areaName = name;
		shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("area", area));
	}

	/** Opens the date picker from field, turns its year/month/day wheels and taps 确定. */
	static void pickDate(View field, int year, int month, int day) {
		field.performClick();
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		List<View> found = new ArrayList<>();
		collect(root, found);
		List<NumberPicker> wheels = new ArrayList<>();
		View ok = null;
		for (View v : found) {
			if (v instanceof NumberPicker) {
				wheels.add((NumberPicker) v);
			} else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
				ok = v;
			}
		}
		wheels.get(0).setValue(year);
		wheels.get(1).setValue(month);
		wheels.get(2).setValue(day);
		ok.performClick();
	}

	static void collect(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** 拍照 in the open sheet: the camera writes the picture where the screen asked, and answers OK. */
	static void takePicture(Activity screen) throws Exception {
		sheetItem(0).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
			camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		}
		File file = new File(FileUtils.SDPATH + FrmDBService.getConfigValue("cameraFileName"));
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF2E7D32);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	/** 相册 in the open sheet: the album answers with a picture that the media store knows no file path for. */
	static void albumPictureWithoutPath(Activity screen) {
		sheetItem(1).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
	}

	/** A finger's tap, which a disabled view ignores (performClick would not); the main looper then runs. */
	static void fingerTap(View v) {
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static View sheetItem(int index) {
		Dialog sheet = ShadowDialog.getLatestDialog();
		return sheet.getWindow().getDecorView().findViewWithTag(index);
	}

	static JsonObject only(String records, String field, String value) {
		JsonArray a = JsonParser.parseString(records).getAsJsonArray();
		JsonObject found = null;
		for (int i = 0; i < a.size(); i++) {
			JsonObject o = a.get(i).getAsJsonObject();
			if (o.has(field) && value.equals(o.get(field).getAsString())) {
				assertTrue("more than one record with " + value, found == null);
				found = o;
			}
		}
		assertTrue(value + " not stored", found != null);
		return found;
	}
	/** Opens the spinner's drop-down and taps the entry at position, as the user picks. */
	static void pick(NiceSpinner spinner, int position) {
		spinner.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView entries = (ListView) popup.getContentView();
		entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, position);
	}

	/** GETs url; the number of bytes served. */
	static int fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(java.net.Proxy.NO_PROXY);
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return in.readAllBytes().length;
		}
	}

	/** Opens the web page screen that web starts (InterfaceURLWebViewActivity); the page its WebView loads, as served. */
	static String page(Intent web) throws Exception {
		Activity screen = Robolectric.buildActivity(InterfaceURLWebViewActivity.class, web).setup().get();
		String url = shadowOf((WebView) screen.findViewById(R.id.wv)).getLastLoadedUrl();
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(java.net.Proxy.NO_PROXY);
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	static int indexOf(String records, String field, String value) {
		JsonArray a = JsonParser.parseString(records).getAsJsonArray();
		for (int i = 0; i < a.size(); i++) {
			if (value.equals(a.get(i).getAsJsonObject().get(field).getAsString())) {
				return i;
			}
		}
		throw new AssertionError(value + " not stored");
	}

}
