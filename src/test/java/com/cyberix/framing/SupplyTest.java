package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.farmer;
import static com.cyberix.framing.FarmSession.unique;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberix.newframing.actys.BuyDetailActivity;
import com.cyberix.newframing.actys.BuyInfoActivity;
import com.cyberix.newframing.actys.ChooseSupplyTypeActivity;
import com.cyberix.newframing.actys.ChooseUnitActivity;
import com.cyberix.newframing.actys.MyListBuyActivity;
import com.cyberix.newframing.actys.MyListSellActivity;
import com.cyberix.newframing.actys.NewNCDetailActivity;
import com.cyberix.newframing.actys.PubBuyActivity;
import com.cyberix.newframing.actys.PubSupplyActivity;
import com.cyberix.newframing.actys.SearchBuyActivity;
import com.cyberix.newframing.actys.SearchSupplyActivity;
import com.cyberix.newframing.actys.SupplyDetailActivity;
import com.cyberix.newframing.actys.SupplyInfoActivity;
import com.cyberix.newframing.actys.SupplyOrBuyInfoActivity;
import com.cyberix.newframing.frgs.FarmRequireFragment;
import com.cyberix.newframing.frgs.SupplyOrBuyFragment;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.model.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** Supply and buy posts: publishing them through their screens, seeing them in the lists, details and searches, and the form rules. */
@RunWith(RobolectricTestRunner.class)
public class SupplyTest {

	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
		// the photo selection is static: start each test with none
		SelectPhotosAction.tempSelectBitmap.clear();
	}

	@SuppressWarnings("unchecked")
	static <T> T f(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field fl = c.getDeclaredField(name);
				fl.setAccessible(true);
				return (T) fl.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The request each screen opened by openStarted came from, to hand its result back. */
	private static final Map<Activity, Intent> REQUEST = new HashMap<>();

	/** Opens the screen the caller started for a result, as the system would. */
	static <T extends Activity> T openStarted(Activity from, Class<T> cls) {
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), started.intent.getComponent().getClassName());
		T opened = open(cls, started.intent);
		REQUEST.put(opened, started.intent);
		return opened;
	}

	/** Hands the result of a screen opened by openStarted back to the screen that asked for it. */
	static void giveBack(Activity caller, Activity opened) {
		shadowOf(caller).receiveResult(REQUEST.remove(opened), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
	}

	/** Taps the row of a chooser list whose model field has the value, then hands its result back to the caller. */
	static void choose(Activity caller, Activity chooser, String listField, String field, String value) {
		AdapterView<?> list = f(chooser, listField);
		TestApp.runUntil(() -> indexOf(f(chooser, "data"), field, value) >= 0);
		int i = indexOf(f(chooser, "data"), field, value);
		list.performItemClick(null, i, i);
		assertTrue(chooser.isFinishing());
		giveBack(caller, chooser);
	}

	/** Picks a post's type and unit in the chooser screens that the form's two rows open. */
	static void chooseTypeAndUnit(Activity pub, String typeId, String unit) {
		tap(pub, "rlType");
		choose(pub, openStarted(pub, ChooseSupplyTypeActivity.class), "listview", "typeId", typeId);
		tap(pub, "rlUnit");
		choose(pub, openStarted(pub, ChooseUnitActivity.class), "listview", "name", unit);
	}

	/** Stores u's supply type and unit, which the list's type filter and the choosers read when they open. */
	private void supplyTypeAndUnit(String u) {
		server.add("buytype", "typeId", "st" + u, "typeName", "蔬菜" + u, "buytype", "2");
		server.add("unit", "name", "斤" + u);
	}

	/** Fills the supply form: u's type and unit, the title, 300 at 2.5 each and a text. */
	static void fillSupply(PubSupplyActivity pub, String u, String title) {
		chooseTypeAndUnit(pub, "st" + u, "斤" + u);
		type(pub, "etTitle", title);
		type(pub, "etSupplyNum", "300");
		type(pub, "etSupplyMoney", "2.5");
		type(pub, "etContent", "新鲜白菜");
	}

	static int indexOf(List<?> data, String field, String value) {
		for (int i = 0; i < data.size(); i++) {
			if (value.equals(String.valueOf((Object) f(data.get(i), field)))) return i;
		}
		return -1;
	}

	/** A photo picked in the album: the pick screens leave it in SelectPhotosAction's selection. */
	static File pickPhoto() throws Exception {
		File file = File.createTempFile("photo", ".jpg");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
		ImageItem item = new ImageItem();
		item.imagePath = file.getPath();
		SelectPhotosAction.tempSelectBitmap.add(item);
		return file;
	}

	static String text(Activity a, String field) {
		return ((TextView) f(a, field)).getText().toString();
	}

	static void type(Activity a, String field, String text) {
		((EditText) f(a, field)).setText(text);
	}

	static void tap(Activity a, String field) {
		((View) f(a, field)).performClick();
	}

	/** The 供求 tab's page ("1" supply, "2" buy), hosted as the tab hosts it; returns its list data. */
	static List<?> requireTab(String id) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		SupplyOrBuyFragment tab = SupplyOrBuyFragment.newInstance(id);
		tab.setLoaderListener(new FarmRequireFragment.LoaderListener() {
			@Override
			public void onLoadStart() {
			}

			@Override
			public void onLoaded() {
			}
		});
		host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		return f(tab, "1".equals(id) ? "supplyModels" : "data");
	}

	/** Picks the type in the list's type filter: once the list has reloaded it holds just the one post of that type. */
	static void filterByType(Activity list, String spinner, String typeName, String title) {
		List<String> types = f(list, "dataType");
		TestApp.runUntil(() -> types.contains(typeName));
		FarmSession.pick(f(list, spinner), types.indexOf(typeName));
		Dialog loading = f(list, "loadingDialog");
		TestApp.runUntil(() -> !loading.isShowing());
		List<?> rows = f(list, "data");
		assertEquals(1, rows.size());
		assertEquals(title, f(rows.get(0), "title"));
	}

	@Test
	public void publishSupplyShowsInListsDetailAndSearch() throws Exception {
		String u = unique();
		farmer("供应" + u);
		supplyTypeAndUnit(u);
		String title = "白菜" + u;

		SupplyInfoActivity list = open(SupplyInfoActivity.class, new Intent());
		tap(list, "ivRight");
		PubSupplyActivity pub = openStarted(list, PubSupplyActivity.class);
		fillSupply(pub, u, title);
		assertEquals("蔬菜" + u, text(pub, "tvTypeName"));
		assertEquals("斤" + u, text(pub, "tvUnitName"));
		pickPhoto();
		tap(pub, "btnPub");
		TestApp.runUntil(pub::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(pub).getResultCode());

		// the list reloads on the result and shows the post; its row opens the detail
		giveBack(list, pub);
		TestApp.runUntil(() -> indexOf(f(list, "data"), "title", title) >= 0);
		filterByType(list, "spSupplyType", "蔬菜" + u, title);
		int row = indexOf(f(list, "data"), "title", title);
		((AdapterView<?>) f(list, "listView")).performItemClick(null, row, row);
		SupplyDetailActivity detail = open(SupplyDetailActivity.class, shadowOf(list).getNextStartedActivity());
		TestApp.runUntil(() -> title.equals(text(detail, "tvProductName")));
		assertEquals("300 斤" + u, text(detail, "tvProductCount"));
		assertEquals("￥2.5 / 斤" + u, text(detail, "tvPrice"));
		assertEquals("新鲜白菜", text(detail, "tvProductInfo"));
		assertTrue(server.records("buysell").contains("/qiniu/image/"));

		// the 供求 tab, the user's own supply list and the supply search show it too
		List<?> tab = requireTab("1");
		TestApp.runUntil(() -> indexOf(tab, "title", title) == 0);
		MyListSellActivity mine = open(MyListSellActivity.class, new Intent());
		TestApp.runUntil(() -> indexOf(f(mine, "data"), "title", title) >= 0);
		SearchSupplyActivity search = open(SearchSupplyActivity.class, new Intent());
		type(search, "etKeyWord", "白菜" + u);
		((TextView) f(search, "etKeyWord")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestApp.runUntil(() -> indexOf(f(search, "data"), "title", title) >= 0);
	}

	/** An album photo sent with a supply post is uploaded as a smaller copy; the photo itself stays as it was. */
	@Test
	public void albumPhotoSentWithASupplyStaysAsItWas() throws Exception {
		String u = unique();
		farmer("供应" + u);
		supplyTypeAndUnit(u);
		PubSupplyActivity pub = open(PubSupplyActivity.class, new Intent());
		fillSupply(pub, u, "白菜" + u);
		SelectPhotosAction.tempSelectBitmap.clear();
		File photo = pickPhoto();
		byte[] picked = java.nio.file.Files.readAllBytes(photo.toPath());
		tap(pub, "btnPub");
		TestApp.runUntil(pub::isFinishing);
		assertTrue(server.records("buysell").contains("/qiniu/image/"));
		assertArrayEquals(picked, java.nio.file.Files.readAllBytes(photo.toPath()));
	}

	@Test
	public void publishBuyShowsInListsDetailAndSearch() {
		String u = unique();
		String orgId = farmer("求购" + u)[1];
		server.add("buytype", "typeId", "bt" + u, "typeName", "种子" + u, "buytype", "1");
		server.add("unit", "name", "公斤" + u);
		String title = "玉米种子" + u;

		BuyInfoActivity list = open(BuyInfoActivity.class, new Intent());
		tap(list, "ivRight");
		PubBuyActivity pub = openStarted(list, PubBuyActivity.class);
		chooseTypeAndUnit(pub, "bt" + u, "公斤" + u);
		type(pub, "etTitle", title);
		type(pub, "etCanSell", "40");
		type(pub, "etContent", "求购优质种子");
		tap(pub, "btnPub");
		TestApp.runUntil(pub::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		giveBack(list, pub);
		TestApp.runUntil(() -> indexOf(f(list, "data"), "title", title) >= 0);
		filterByType(list, "spBuyType", "种子" + u, title);

		MyListBuyActivity mine = open(MyListBuyActivity.class, new Intent());
		TestApp.runUntil(() -> indexOf(f(mine, "data"), "title", title) >= 0);
		int row = indexOf(f(mine, "data"), "title", title);
		((AdapterView<?>) f(mine, "listView")).performItemClick(null, row, row);
		BuyDetailActivity detail = open(BuyDetailActivity.class, shadowOf(mine).getNextStartedActivity());
		TestApp.runUntil(() -> title.equals(text(detail, "tvProductName")));
		assertEquals("40 公斤" + u, text(detail, "tvProductCount"));
		assertEquals("求购优质种子", text(detail, "tvProductInfo"));
		assertEquals("求购" + u, text(detail, "tvUserName"));

		List<?> tab = requireTab("2");
		TestApp.runUntil(() -> indexOf(tab, "title", title) == 0);
		SearchBuyActivity search = open(SearchBuyActivity.class, new Intent().putExtra("keyword", title));
		TestApp.runUntil(() -> indexOf(f(search, "data"), "title", title) >= 0);

		// the farm's page: its 供求详情 entry lists the post, which opens as a buy request
		NewNCDetailActivity farm = open(NewNCDetailActivity.class, new Intent().putExtra("orgId", orgId));
		AdapterView<?> menu = f(farm, "gridView");
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		SupplyOrBuyInfoActivity posts = open(SupplyOrBuyInfoActivity.class, shadowOf(farm).getNextStartedActivity());
		TestApp.runUntil(() -> indexOf(f(posts, "data"), "title", title) >= 0);
		row = indexOf(f(posts, "data"), "title", title);
		((AdapterView<?>) f(posts, "listView")).performItemClick(null, row, row);
		assertEquals(BuyDetailActivity.class.getName(), shadowOf(posts).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void supplyFormRefusesMissingOrWrongFieldsAndSendsNothing() throws Exception {
		String u = unique();
		farmer("规则" + u);
		PubSupplyActivity pub = open(PubSupplyActivity.class, new Intent());
		String[][] steps = {
				{"", "", "", "请输入供应产品"},
				{"x".repeat(50), "", "", "供应产品名称过长"},
				{"土豆" + u, "", "", "请输入供应数量"},
				{"土豆" + u, "0", "", "供应数量需大于0"},
				{"土豆" + u, "5", "", "请输入供应金额"},
				{"土豆" + u, "5", "0.0", "供应金额需大于0"},
				{"土豆" + u, "5", "3", "请选择供应类型"}};
		for (String[] s : steps) {
			type(pub, "etTitle", s[0]);
			type(pub, "etSupplyNum", s[1]);
			type(pub, "etSupplyMoney", s[2]);
			tap(pub, "btnPub");
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
		}
		// what the type and unit choosers hand back
		tap(pub, "rlType");
		Intent typeResult = new Intent().putExtra("typeId", "t" + u).putExtra("typeName", "薯类");
		shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivityForResult().intent, Activity.RESULT_OK, typeResult);
		tap(pub, "btnPub");
		assertEquals("请选择计量单位", ShadowToast.getTextOfLatestToast());
		tap(pub, "rlUnit");
		shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("selectUnit", "斤"));
		tap(pub, "btnPub");
		assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
		assertTrue(((View) f(pub, "btnPub")).isEnabled());
		assertFalse(pub.isFinishing());
		assertFalse(server.records("buysell").contains("土豆" + u));
	}

	@Test
	public void buyFormNeedsTitleAndTypeAndSendsNothingWithout() {
		String u = unique();
		farmer("求购规则" + u);
		PubBuyActivity pub = open(PubBuyActivity.class, new Intent());
		tap(pub, "btnPub");
		assertEquals("请输入求购产品", ShadowToast.getTextOfLatestToast());
		type(pub, "etTitle", "y".repeat(50));
		tap(pub, "btnPub");
		assertEquals("求购产品名称过长", ShadowToast.getTextOfLatestToast());
		type(pub, "etTitle", "大豆" + u);
		tap(pub, "btnPub");
		assertEquals("请选择求购类型", ShadowToast.getTextOfLatestToast());
		TestApp.runUntil(() -> true);
		assertFalse(pub.isFinishing());
		assertFalse(server.records("buysell").contains("大豆" + u));
	}
}
