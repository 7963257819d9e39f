/*
 * Drives the officials' statistics screens under Robolectric against the server that TestApp hands
 * out. Each test first writes its own records, then opens a screen and waits with TestApp.runUntil
 * for the asynchronous loads to appear. It then clicks rows, popups and dialogs and checks the
 * texts on screen and the intents that get started. Names and area codes carry the shared counter
 * seq, so records that earlier tests left on the same server fall outside each test's filters.
 * Logins come before each task, so every task runs as the party that acts in that step. Rows are
 * read with names and found by id with market, examine and rank.
 */
package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.account;
import static com.cyberix.framing.FarmSession.data;
import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.phone;
import static com.cyberix.framing.FarmSession.pwd;
import static com.cyberix.framing.FarmSession.registerFarm;
import static com.cyberix.framing.FarmSession.registerProvider;
import static com.cyberix.framing.FarmSession.sendCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyberix.newframing.actys.AreaListActivity;
import com.cyberix.newframing.actys.ChartsListActivity;
import com.cyberix.newframing.actys.HTListActivity;
import com.cyberix.newframing.actys.InterfaceURLWebViewActivity;
import com.cyberix.newframing.actys.MarketListActivity;
import com.cyberix.newframing.actys.NewFWDetailActivity;
import com.cyberix.newframing.actys.NewNCDetailActivity;
import com.cyberix.newframing.actys.NewYZDetail2Activity;
import com.cyberix.newframing.actys.NewYZDetailActivity;
import com.cyberix.newframing.actys.NewZFDetailActivity;
import com.cyberix.newframing.actys.NongQingListActivity;
import com.cyberix.newframing.actys.StatisticActivity;
import com.cyberix.newframing.actys.StatisticsFWListActivity;
import com.cyberix.newframing.actys.StatisticsGovListActivity;
import com.cyberix.newframing.actys.StatisticsNCDetailActivity;
import com.cyberix.newframing.actys.StatisticsNCListActivity;
import com.cyberix.newframing.actys.StatisticsOrderMonitorActivity;
import com.cyberix.newframing.actys.StatisticsSupplyListActivity;
import com.cyberix.newframing.actys.StatisticsYZPZListActivity;
import com.cyberix.newframing.actys.StatisticsYZZTListActivity;
import com.cyberix.newframing.actys.StatisticsZFListActivity;
import com.cyberix.newframing.actys.TJPageExamineDetailActivity;
import com.cyberix.newframing.actys.TJPageExamineListActivity;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.FoucsUserModel;
import com.cyberix.newframing.model.ListCircleModel;
import com.cyberix.newframing.model.MarketModel;
import com.cyberix.newframing.model.NCTJModel;
import com.cyberix.newframing.model.PageExamineModel;
import com.cyberix.newframing.task.Task_Authorg;
import com.cyberix.newframing.task.Task_BeatDown;
import com.cyberix.newframing.task.Task_Confirmzz;
import com.cyberix.newframing.task.Task_Confrim;
import com.cyberix.newframing.task.Task_ExaminePenson;
import com.cyberix.newframing.task.Task_FarmPurchase;
import com.cyberix.newframing.task.Task_RegistGov;
import com.cyberix.newframing.task.Task_Save;
import com.cyberix.newframing.task.Task_SaveCircle;
import com.cyberix.newframing.task.Task_SaveFarmProduce;
import com.cyberix.newframing.task.Task_SaveHarvest;
import com.pellatra.frame.core.db.service.FrmDBService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Statistics for officials: the counts and lists the statistics screens show (farms, service
 * providers, government bodies, livestock farms, service counts, sales, surveys, market quotes,
 * post ranking, a user's topics) are computed by the server from the organisations, requests,
 * orders and posts stored through the app's own tasks; reference data the app never writes (areas,
 * kinds, surveys, quotes, the livestock register) is added with server.add. The static helpers here
 * (register, log in, complete a farm's particulars, read a list's rows) serve the other classes too.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	/**
	 * Shared by every test and helper in the class. It starts at nanoTime mod 100000 (0 to 99999)
	 * and is appended to names. county and the unknown-area test move it on, so a name built after
	 * a county call carries a different suffix from one built before it.
	 */
	static long seq = System.nanoTime() % 100000;
	private StandInServer server;

	/**
	 * Runs before each test to pick up the server the tests add records to. The static helpers
	 * such as county call TestApp.server() themselves, because they cannot reach this field.
	 */
	@Before
	public void setUp() {
		server = TestApp.server();
	}

	/** A fresh six-digit county code with an area record (areas are reference data). */
	static String county(String name) {
		// Keeps codes in 900000..999998, so each is six digits. For example, seq 123456 gives
		// 123456 % 99999 = 23457, which is code 923457. The post-increment gives the next call a
		// different code.
		String code = String.valueOf(900000 + (seq++ % 99999));
		// Without an area record the screens cannot name the county;
		// unknownAreaShowsTheServerMessage relies on exactly that.
		TestApp.server().add("area", "areaCode", code, "areaName", name);
		return code;
	}

	/** The org id of the user registered with this phone. */
	static String orgOf(String phone) {
		// Takes the first entry of the account's orgs array. A user registered with no
		// organisation would fail here on get(0).
		return account(phone).getAsJsonArray("orgs").get(0).getAsJsonObject().get("organizationId").getAsString();
	}

	/** Completes the farm's particulars as the organisation info screen does (scale, position). */
	static String authorise(String phone, String scale, String latitude, String longitude) {
		// Fills the task's fields in full before execute. Both scale and position are passed
		// through as given, and the tests pass empty latitude and longitude.
		Task_Authorg auth = new Task_Authorg();
		auth.orgId = orgOf(phone);
		auth.scale = scale;
		// The contract list is left empty; only scale, address and position are needed by the farm
		// filters tested here.
		auth.contract = new java.util.ArrayList<>();
		// substring(7) takes the phone's digits from index 7 on, so the phone must be at least
		// eight characters long. An eleven-digit number gives its last four digits, which keeps
		// each farm's address distinct.
		auth.address = "村口" + phone.substring(7);
		auth.latitude = latitude;
		auth.longitude = longitude;
		// execute returns the server's raw JSON answer as a String. The assertion prints that
		// answer if its status is not "true".
		String answer = (String) auth.execute();
		assertTrue(answer, answer.contains("\"status\":\"true\""));
		// Returns the org id, so callers can match it against the orgId extra of a started detail
		// screen.
		return auth.orgId;
	}

	/** The popup window shown last (area, scale and spinner drop-downs). */
	/** Farms of scale 150 and 50 of one kind in a new county; the big one's head sees both in StatisticsNCListActivity. */
	private StatisticsNCListActivity twoFarmsListed(String kindName, String countyName, String bigName, String smallName) {
		// kindName + seq is built before county moves seq on. The farm names below therefore carry
		// the next value of seq.
		String kind = server.add("kind", "kindName", kindName + seq);
		String area = county(countyName + seq);
		// Both farms sit in the same new county with the same kind, so only their scales set them
		// apart. The scale filters read 150 and 50 against it.
		String big = registerFarm("负责人%s", area, bigName + seq, kind);
		String small = registerFarm("负责人%s", area, smallName + seq, kind);
		// Scale 150 lies inside the ranges the tests type (100-200 and 99.5-200), and 50 lies
		// outside them.
		authorise(big, "150", "", "");
		authorise(small, "50", "", "");
		// The list opens for the logged-in user's area, so the login must come before the activity
		// is built.
		login(big);
		StatisticsNCListActivity list = Robolectric.buildActivity(StatisticsNCListActivity.class).setup().get();
		// Waits until both farms are counted ("2家"), so the filter tests start from a known total.
		TestApp.runUntil(() -> ((TextView) list.findViewById(R.id.tvTotal)).getText().toString().contains("2家"));
		return list;
	}

	static PopupWindow popup() {
		// Reads Robolectric's record of the newest popup on the application. A call made right
		// after a click therefore sees the popup that click opened, including a new one after the
		// old one has closed.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The texts of all the rows of a list (each row's view from its adapter). */
	static String names(ListView rows) {
		// Rows are joined by '|' in adapter order. Splitting the result on "\\|" gives back row i
		// at index i, which marketPricesListTheStoredQuotes and the ranking test rely on.
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// Builds each row fresh from the adapter with no recycled view. Every item is read,
			// not only the rows on screen, so a row far down the list is still found.
			out.append(texts(rows.getAdapter().getView(i, null, rows))).append('|');
		}
		return out.toString();
	}

	/** The texts of one row view. */
	static String names(View row) {
		// For a single inflated view, such as a detail row or popup content.
		return texts(row);
	}

	private static String texts(android.view.View v) {
		// Every TextView, including buttons and edit fields, adds its text followed by one space.
		// That is why expected strings such as "本周服务: 2 满意次数: 1" have single spaces between the
		// pieces.
		if (v instanceof TextView) return ((TextView) v).getText() + " ";
		StringBuilder out = new StringBuilder();
		// Walks child views depth first in child order. Views that are neither a TextView nor a
		// ViewGroup, such as images, add nothing.
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	/** Taps the first row of a shown list as the user does (the row view is the list's own child). */
	static void tapFirstRow(ListView rows) {
		// Waits until the list has laid out at least one child. getChildAt(0) would be null before
		// the rows are drawn.
		TestApp.runUntil(() -> rows.getChildCount() > 0);
		// Passes the real row view, its adapter position and its item id. A listener that reads
		// any of the three sees what a real tap would give it, unlike the null-view clicks used
		// elsewhere.
		rows.performItemClick(rows.getChildAt(0), rows.getFirstVisiblePosition(), rows.getAdapter().getItemId(rows.getFirstVisiblePosition()));
	}

	@Test
	public void farmStatisticsListTheAreaFarmsAndOpenTheirDetail() {
		// Three farms of one kind: one in the county, one in a town code that extends the county's
		// code, and one in another county.
		String kind = server.add("kind", "kindName", "种植业" + seq);
		String area = county("统计县" + seq);
		String other = county("他县" + seq);
		String me = registerFarm("负责人%s", area, "甲农场" + seq, kind);
		// area + "001" is a code that starts with the county's code. The expected count of two
		// shows that the county list also takes in farms under it.
		registerFarm("负责人%s", area + "001", "乙农场" + seq, kind);
		registerFarm("负责人%s", other, "丙农场" + seq, kind);
		login(me);

		ActivityController<StatisticActivity> menu = Robolectric.buildActivity(StatisticActivity.class).setup();
		// The menu's farm entry must start the farm list. The intent is then reused, so the list
		// opens with whatever extras the menu put on it.
		menu.get().findViewById(R.id.linJtnc).performClick();
		Intent next = shadowOf(menu.get()).getNextStartedActivity();
		assertEquals(StatisticsNCListActivity.class.getName(), next.getComponent().getClassName());

		StatisticsNCListActivity list = Robolectric.buildActivity(StatisticsNCListActivity.class, next).setup().get();
		TextView total = list.findViewById(R.id.tvTotal);
		// the count and the county's name come from separate requests
		TestApp.runUntil(() -> total.getText().toString().contains("2家") && TestApp.screenText(list).contains("统计县"));
		ListView rows = list.findViewById(R.id.listview);
		String names = names(rows);
		assertTrue(names, names.contains("甲农场") && names.contains("乙农场") && !names.contains("丙农场"));
		assertTrue(TestApp.screenText(list).contains("统计县"));
		tapFirstRow(rows);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(NewNCDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Reads the model behind row 0, the row just tapped. Its orgId must be the id the detail
		// screen was opened with.
		NCTJModel.OrgNCModel first = (NCTJModel.OrgNCModel) rows.getAdapter().getItem(0);
		assertEquals(first.orgId, detail.getStringExtra("orgId"));
		// the farm has recorded its autumn harvest (the harvest screen's task)
		Task_SaveHarvest harvest = new Task_SaveHarvest();
		// An empty harvestId makes a new harvest record, not a change to an existing one.
		harvest.harvestId = "";
		harvest.orgId = first.orgId;
		// With type "2" the detail screen is expected to show the stage as "秋收秋种", together with
		// this harvest's name and profit.
		harvest.type = "2";
		harvest.name = "晚稻";
		harvest.area = "120";
		harvest.pCount = "60000";
		harvest.profit = "85000";
		// The harvest is saved before the detail screen is built, so the first load already
		// includes it.
		data(harvest.execute());
		NewNCDetailActivity farm = Robolectric.buildActivity(NewNCDetailActivity.class, detail).setup().get();
		TextView name = farm.findViewById(R.id.tvOrgName);
		// The name comes from a separate request, so the test waits for it before waiting on the
		// stage.
		TestApp.runUntil(() -> first.orgName.equals(name.getText().toString()));
		TestApp.runUntil(() -> "秋收秋种".equals(((TextView) farm.findViewById(R.id.tvStage)).getText().toString()));
		assertEquals("晚稻", ((TextView) farm.findViewById(R.id.tvKind)).getText().toString());
		assertEquals("85000", ((TextView) farm.findViewById(R.id.tvProfit)).getText().toString());

		// the menu's farm chart page is the web chart of the user's area
		menu.get().findViewById(R.id.linFarm1).performClick();
		// The chart page is only a URL built from the server's address and the logged-in user's
		// area code; no page is loaded here.
		assertEquals(TestApp.server().url() + "/web/echart/classify.html?areacode=" + area,
				shadowOf(menu.get()).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void farmStatisticsFilterByNameAndScale() {
		// Scales 150 and 50, both in the county, as twoFarmsListed sets them up.
		StatisticsNCListActivity list = twoFarmsListed("养殖业", "筛选县", "大户农场", "小户农场");
		TextView total = list.findViewById(R.id.tvTotal);
		ListView rows = list.findViewById(R.id.listview);

		// scale range typed in the scale popup: a minimum above the maximum is refused on the spot
		list.findViewById(R.id.linScale).performClick();
		// Reads the popup that the click on linScale just opened.
		View scale = popup().getContentView();
		((EditText) scale.findViewById(R.id.etMinScale)).setText("200");
		((EditText) scale.findViewById(R.id.etMaxScale)).setText("100");
		scale.findViewById(R.id.tvSubmit).performClick();
		// The check runs as soon as Submit is tapped: a toast appears and no request is needed.
		assertEquals("最小规模不能大于最大规模", ShadowToast.getTextOfLatestToast());
		((EditText) scale.findViewById(R.id.etMinScale)).setText("100");
		((EditText) scale.findViewById(R.id.etMaxScale)).setText("200");
		scale.findViewById(R.id.tvSubmit).performClick();
		// 100-200 keeps scale 150 and drops 50, so the count falls from 2 to 1. The scale label
		// then shows the range as "100-200".
		TestApp.runUntil(() -> total.getText().toString().contains("1家"));
		assertTrue(names(rows), names(rows).contains("大户农场") && !names(rows).contains("小户农场"));
		assertEquals("100-200", ((TextView) list.findViewById(R.id.tvScale)).getText().toString());

		// a farm name that matches nothing: the list gives way to the no-data image
		list.getNbBar().nbRight.performClick();
		// The right-hand button of the title bar opens the name search dialog. Its text field is
		// etRemark and its confirm button is tvQd.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.etRemark)).setText("没有这个农场");
		dialog.findViewById(R.id.tvQd).performClick();
		// When nothing matches, the count reads "0家" and the screen swaps the list area for the
		// no-data image.
		TestApp.runUntil(() -> total.getText().toString().contains("0家"));
		assertEquals(View.VISIBLE, list.findViewById(R.id.ivNodata).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.swipeRefreshLayout).getVisibility());
	}

	@Test
	public void farmStatisticsScalePopupTakesDecimalsAndClosesOnTap() {
		// Same two farms, with a kind and county of their own, so the counts do not mix with the
		// other scale test.
		StatisticsNCListActivity list = twoFarmsListed("大棚业", "小数县", "大棚农场", "小棚农场");
		TextView total = list.findViewById(R.id.tvTotal);
		ListView rows = list.findViewById(R.id.listview);
		list.findViewById(R.id.linScale).performClick();
		// A second click on the same control closes the popup the first click opened; the
		// assertion below checks that.
		list.findViewById(R.id.linScale).performClick();
		assertFalse(popup().isShowing());
		// The third click opens a new popup. popup() then returns that one, not the closed one.
		list.findViewById(R.id.linScale).performClick();
		View scale = popup().getContentView();
		((EditText) scale.findViewById(R.id.etMinScale)).setText("99.5");
		((EditText) scale.findViewById(R.id.etMaxScale)).setText("200");
		scale.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> total.getText().toString().contains("1家"));
		assertTrue(names(rows), names(rows).contains("大棚农场") && !names(rows).contains("小棚农场"));
	}

	@Test
	public void unknownAreaShowsTheServerMessage() {
		String kind = server.add("kind", "kindName", "林业" + seq);
		// the user's area has no area record on the server
		String me = registerFarm("负责人%s", "8" + (seq++ % 100000), "无区农场" + seq, kind);
		login(me);
		Robolectric.buildActivity(StatisticsNCListActivity.class).setup();
		// The screen reports the server's message as a toast instead of showing a list.
		TestApp.runUntil(() -> "暂无该地区数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void governmentStatisticsFilterByKindAndOpenTheDetail() {
		String area = county("政府县" + seq);
		// The viewer is a farm in the county; the list itself gets its area from the intent below.
		String farmer = registerFarm("负责人%s", area, "看政府农场" + seq, server.add("kind", "kindName", "渔业" + seq));
		login(farmer);
		// government organisations and their kinds are reference data the app never writes
		String zxName = "乡镇政府" + seq, townGov = "某镇政府" + seq, road = "镇中心路" + seq;
		String zx = server.add("zflx", "name", zxName);
		String zj = server.add("zflx", "name", "农技站" + seq);
		// Three government bodies: a town body under the county, a county body, and one whose code
		// "1" + area does not start with the county's code. Only the first two should be listed.
		String town = server.add("org", "orgName", townGov, "type", "1", "areaCode", area + "001", "goodstype", zx,
				"address", road);
		server.add("org", "orgName", "某农技站" + seq, "type", "1", "areaCode", area, "goodstype", zj);
		server.add("org", "orgName", "外县政府" + seq, "type", "1", "areaCode", "1" + area, "goodstype", zx);

		// the organisation sheet opens it with the row's area
		Intent open = new Intent(RuntimeEnvironment.getApplication(), StatisticsGovListActivity.class).putExtra("areaCode", area);
		StatisticsGovListActivity list = Robolectric.buildActivity(StatisticsGovListActivity.class, open).setup().get();
		TextView total = list.findViewById(R.id.tvTotal);
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> total.getText().toString().contains("2家"));
		assertTrue(names(rows), names(rows).contains("某镇政府") && names(rows).contains("某农技站") && !names(rows).contains("外县政府"));

		NiceSpinner kinds = list.findViewById(R.id.spKind);
		// The spinner shows "全部" once the kinds have loaded. Clicking it earlier could open an
		// empty drop-down.
		TestApp.runUntil(() -> kinds.getText().toString().equals("全部"));
		kinds.performClick();
		ListView choices = (ListView) popup().getContentView();
		int pick = -1;
		// Finds the kind by its text, because other tests may have added kinds to the same server,
		// so its index is not fixed. If no entry matches, pick stays -1.
		for (int i = 0; i < choices.getAdapter().getCount(); i++) if (zxName.equals(String.valueOf(choices.getAdapter().getItem(i)))) pick = i;
		choices.performItemClick(null, pick, pick);
		// Picking the town kind leaves only the town body (1家). The first row tapped next is
		// therefore that body, whose id must match the orgId extra.
		TestApp.runUntil(() -> total.getText().toString().contains("1家"));
		assertTrue(names(rows), names(rows).contains("某镇政府") && !names(rows).contains("某农技站"));

		tapFirstRow(rows);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(NewZFDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(town, detail.getStringExtra("orgId"));
		NewZFDetailActivity gov = Robolectric.buildActivity(NewZFDetailActivity.class, detail).setup().get();
		TestApp.runUntil(() -> townGov.equals(((TextView) gov.findViewById(R.id.tvOrgName)).getText().toString()));
		// The detail screen shows the body's address, given as road when the record was added.
		assertTrue(TestApp.screenText(gov).contains(road));
	}

	@Test
	public void serviceStatisticsListTheAreaProvidersAndOpenTheirDetail() {
		String area = county("服务县" + seq);
		String kind = server.add("servicekind", "name", "农机服务" + seq);
		String name = "农机合作社" + seq;
		// One provider in a code under the county (area + "002") and one in a code that only
		// contains it; only the first belongs to the county.
		registerProvider("负责人%s", area + "002", name, kind);
		registerProvider("负责人%s", "1" + area, "外县合作社" + seq, kind);
		// The logged-in viewer is a farm in the county; the area to list comes from the intent.
		login(registerFarm("负责人%s", area, "看服务农场" + seq, server.add("kind", "kindName", "果业" + seq)));

		Intent open = new Intent(RuntimeEnvironment.getApplication(), StatisticsFWListActivity.class).putExtra("areaCode", area);
		StatisticsFWListActivity list = Robolectric.buildActivity(StatisticsFWListActivity.class, open).setup().get();
		TextView total = list.findViewById(R.id.tvTotal);
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> total.getText().toString().contains("1家"));
		assertTrue(names(rows), names(rows).contains(name));
		tapFirstRow(rows);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(NewFWDetailActivity.class.getName(), detail.getComponent().getClassName());
		NewFWDetailActivity org = Robolectric.buildActivity(NewFWDetailActivity.class, detail).setup().get();
		// The provider's detail is loaded by request, so the test waits for its name to appear.
		TestApp.runUntil(() -> name.equals(((TextView) org.findViewById(R.id.tvOrgName)).getText().toString()));
	}

	@Test
	public void serviceStatisticsAreaRowListsItsSubAreas() {
		String area = county("下钻县" + seq);
		String town = area + "008";
		String townName = "西镇" + seq;
		// A town record under the county, so the area drop-down has something to list beneath the
		// county.
		server.add("area", "areaCode", town, "areaName", townName);
		login(registerFarm("负责人%s", area, "下钻农场" + seq, server.add("kind", "kindName", "菜业" + seq)));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), StatisticsFWListActivity.class).putExtra("areaCode", area);
		StatisticsFWListActivity list = Robolectric.buildActivity(StatisticsFWListActivity.class, open).setup().get();
		list.findViewById(R.id.linTitle).performClick();
		ListView areas = popup().getContentView().findViewById(R.id.group);
		// The group list is expected to hold two entries once the areas load. The second entry is
		// the one whose children are checked.
		TestApp.runUntil(() -> areas.getAdapter().getCount() == 2);
		areas.performItemClick(null, 1, 1);
		ListView towns = popup().getContentView().findViewById(R.id.child);
		// The child list gets its adapter only after a group is picked, hence the null check
		// before reading its rows.
		TestApp.runUntil(() -> towns.getAdapter() != null && names(towns).contains(townName));
		// Closes the drop-down, so the next popup() call does not find this one still open.
		popup().dismiss();
	}

	@Test
	public void surveyStatisticsShowTheCountAndTheAreas() throws Exception {
		// surveys and their answers are kept by the survey system, not written by the app
		String title = "春耕农情调查" + seq;
		// countUser and areas are stored as given. The detail screen is expected to show
		// "填报人数37人", and the comma-separated areas become two rows.
		String id = server.add("examine", "title", title, "endtime", "2030-06-30", "isAnswer", "0", "countUser", "37",
				"areas", "海陵区,高港区", "report", "春播进度过半" + seq);
		TJPageExamineListActivity list = Robolectric.buildActivity(TJPageExamineListActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> names(rows).contains(title));
		int pos = -1;
		// Finds the survey by examineId, not by position, because surveys from other tests share
		// the list. pos stays -1 if the survey never shows up.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) if (id.equals(((PageExamineModel) rows.getAdapter().getItem(i)).examineId)) pos = i;
		rows.performItemClick(null, pos, pos);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(TJPageExamineDetailActivity.class.getName(), next.getComponent().getClassName());

		TJPageExamineDetailActivity detail = Robolectric.buildActivity(TJPageExamineDetailActivity.class, next).setup().get();
		TextView count = detail.findViewById(R.id.tvCountUser);
		// The count arrives by request; the test waits for it before reading the rest of the
		// screen.
		TestApp.runUntil(() -> count.getText().toString().equals("填报人数37人"));
		assertTrue(TestApp.screenText(detail).contains(title));
		assertTrue(TestApp.screenText(detail).contains("截止时间:  2030-06-30"));
		detail.findViewById(R.id.linArea).performClick();
		Intent areas = shadowOf(detail).getNextStartedActivity();
		// The area list is built from the intent the detail screen started, and it is read once
		// without waiting.
		AreaListActivity areaList = Robolectric.buildActivity(AreaListActivity.class, areas).setup().get();
		String shown = names(areaList.findViewById(R.id.listview));
		assertTrue(shown, shown.contains("海陵区") && shown.contains("高港区"));
		detail.findViewById(R.id.linReport).performClick();
		// The report entry must start a page whose content holds the report text stored with the
		// survey.
		assertTrue(FarmSession.page(shadowOf(detail).getNextStartedActivity()).contains("春播进度过半" + seq));
	}

	@Test
	public void orderMonitorCountsTheSalesInTheDateRange() {
		String kind = server.add("kind", "kindName", "农资" + seq);
		String area = county("农资县" + seq);
		String sellerName = "农资门市" + seq;
		// Seller and buyer are both farms in one new county; the seller's name is what the seller
		// filter is given.
		String seller = registerFarm("负责人%s", area, sellerName, kind);
		String buyer = registerFarm("负责人%s", area, "买家农场" + seq, kind);
		// the seller puts up a product, the buyer orders 3 of it (the app's own shop tasks)
		login(seller);
		Task_SaveFarmProduce produce = new Task_SaveFarmProduce();
		produce.typeId = "";
		produce.title = "复合肥" + seq;
		produce.unit = "袋";
		produce.cansellNumber = "100";
		produce.startsellNumber = "1";
		produce.price = "120";
		produce.describe = "50公斤装";
		produce.imgPaths = new java.util.ArrayList<>();
		// The producesellId from the seller's save is what the buyer orders.
		String produceId = data(produce.execute()).get("producesellId").getAsString();
		login(buyer);
		// The purchase needs a delivery address id, so one is added for the buyer before the
		// order.
		String addressId = FarmSession.address("收货人", "村东头", buyer);
		Task_FarmPurchase buy = new Task_FarmPurchase();
		buy.producesellId = produceId;
		// Three of the product are ordered. The monitor row must show "购买数量: 3" for this sale.
		buy.sumorder = "3";
		buy.comments = "";
		buy.addressId = addressId;
		buy.paymentMode = "1";
		buy.shippingMode = "1";
		String bought = (String) buy.execute();
		assertTrue(bought, bought.contains("\"status\":\"true\""));

		StatisticsOrderMonitorActivity monitor = Robolectric.buildActivity(StatisticsOrderMonitorActivity.class).setup().get();
		TextView count = monitor.findViewById(R.id.tvCountMessage);
		ListView rows = monitor.findViewById(R.id.listview);
		// Waits until the first load has filled in the count, so the filtered search below
		// replaces a finished load.
		TestApp.runUntil(() -> count.getText().length() > 0);
		((EditText) monitor.findViewById(R.id.etSellOrg)).setText(sellerName);
		monitor.findViewById(R.id.tvSubmit).performClick();
		// The seller filter alone finds exactly this sale.
		TestApp.runUntil(() -> count.getText().toString().equals("共检索出1条记录"));
		String shown = names(rows);
		assertTrue(shown, shown.contains("卖家名称: " + sellerName) && shown.contains("商品名称: 复合肥") && shown.contains("购买数量: 3"));

		// the buyer filter keeps the sale for its buyer only
		EditText buyOrg = monitor.findViewById(R.id.etBuyOrg);
		// The filters add up: the seller name stays in its field, so a wrong buyer gives 0 and the
		// right buyer gives 1 again.
		buyOrg.setText("别家农场" + seq);
		monitor.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> count.getText().toString().equals("共检索出0条记录"));
		buyOrg.setText("买家农场" + seq);
		monitor.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> count.getText().toString().equals("共检索出1条记录"));

		// a range that ends before today leaves the sale out; a range the wrong way round is refused
		TextView start = monitor.findViewById(R.id.tvStartTime);
		TextView end = monitor.findViewById(R.id.tvEndTime);
		// The sale was made during this run, so a range that ends on 2020-12-31 leaves it out,
		// even with both name filters set.
		start.setText("2020-01-01");
		end.setText("2020-12-31");
		monitor.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> count.getText().toString().equals("共检索出0条记录"));
		// A start of 2021-01-01 after the end of 2020-12-31 is refused with a toast. No count is
		// awaited.
		start.setText("2021-01-01");
		monitor.findViewById(R.id.tvSubmit).performClick();
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
	}

	/** The farm asks for help, the government officer takes it on, the farm confirms and rates it. */
	private void serve(String farm, String officer, String title, String level) {
		// Each step runs as the party that acts: the farm posts, the officer takes it on, and the
		// farm confirms and rates. Each step needs the ids returned by the step before it.
		login(farm);
		Task_Save save = new Task_Save();
		save.title = title;
		save.content = title;
		save.imgFiles = "";
		save.roundFiles = "";
		// zf "1" is set on this request; it is the field the government service flow here is built
		// on.
		save.zf = "1";
		String supplyId = data(save.execute()).get("supplyId").getAsString();
		login(officer);
		Task_BeatDown take = new Task_BeatDown();
		take.supplydemandId = supplyId;
		take.content = "马上安排";
		// The beatDownId returned here names the officer's offer, which the farm then picks and
		// rates.
		String beatDownId = data(take.execute()).get("beatDownId").getAsString();
		login(farm);
		Task_Confirmzz pick = new Task_Confirmzz();
		pick.supplyId = supplyId;
		pick.beatDownId = beatDownId;
		data(pick.execute());
		Task_Confrim done = new Task_Confrim();
		done.supplyId = supplyId;
		done.beatDownId = beatDownId;
		done.level = level;
		done.assess = "";
		// The rating in level is what the government row's satisfied and unsatisfied counts are
		// expected to reflect.
		data(done.execute());
	}

	@Test
	public void governmentServiceCountsComeFromTheRatedServices() {
		String area = county("服务统计县" + seq);
		String govName = "农业服务中心" + seq;
		// The government body is added as reference data; the officer joins it through the app's
		// own registration task.
		String govId = server.add("org", "orgName", govName, "type", "1", "areaCode", area);
		// the officer joins the government organisation and is let in
		String officer = phone();
		Task_RegistGov gov = new Task_RegistGov();
		gov.phone = officer;
		gov.name = "干部" + officer.substring(7);
		gov.orgId = govId;
		gov.departmentId = "";
		// The verification code sent to the phone must be in the registration. pwd gives the
		// password used later by login.
		gov.vercode = sendCode(officer);
		gov.pwd = pwd(officer);
		data(gov.execute());
		Task_ExaminePenson admit = new Task_ExaminePenson();
		admit.orgId = govId;
		admit.userId = account(officer).get("userId").getAsString();
		// State "1" admits the officer into the body, so the service requests below can count for
		// it.
		admit.state = "1";
		data(admit.execute());

		// The farm sits under the county (area + "003") and asks for two services.
		String farm = registerFarm("负责人%s", area + "003", "求服务农场" + seq, server.add("kind", "kindName", "药材" + seq));
		serve(farm, officer, "请派农技员", "1");
		// The two services are rated "1" and "3". The row is expected to show two services this
		// week, one satisfied and one not.
		serve(farm, officer, "请派植保队", "3");

		login(officer);
		StatisticsZFListActivity list = Robolectric.buildActivity(StatisticsZFListActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> names(rows).contains(govName));
		String shown = names(rows);
		// Row texts join with single spaces, one TextView after another, as texts builds them.
		assertTrue(shown, shown.contains(govName + " 本周服务: 2 满意次数: 1 不满意数: 1"));
		tapFirstRow(rows);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(NewZFDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(govId, detail.getStringExtra("orgId"));
	}

	@Test
	public void farmSurveyOpensOnlyTheUnansweredOnes() {
		login(registerFarm("负责人%s", county("农情县" + seq), "农情农场" + seq, server.add("kind", "kindName", "杂粮" + seq)));
		// One survey still open (isAnswer "0") and one already answered (isAnswer "1").
		String open = server.add("examine", "title", "秋收农情" + seq, "endtime", "2030-10-31", "isAnswer", "0");
		String done = server.add("examine", "title", "夏种农情" + seq, "endtime", "2030-07-31", "isAnswer", "1");
		NongQingListActivity list = Robolectric.buildActivity(NongQingListActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		// Waits until both surveys are listed, so examine returns real positions, not -1.
		TestApp.runUntil(() -> examine(rows, open) >= 0 && examine(rows, done) >= 0);
		// Tapping the answered survey must start nothing: getNextStartedActivity returns null.
		rows.performItemClick(null, examine(rows, done), 0);
		assertEquals(null, shadowOf(list).getNextStartedActivity());
		rows.performItemClick(null, examine(rows, open), 0);
		Intent answer = shadowOf(list).getNextStartedActivity();
		assertEquals(InterfaceURLWebViewActivity.class.getName(), answer.getComponent().getClassName());
		// The answer page URL carries the logged-in user's id and the open survey's id, in that
		// order.
		assertEquals("/examine/toanswer.do?userId=" + FrmDBService.getConfigValue("userId") + "&examineId=" + open,
				answer.getStringExtra("url"));
	}

	private static int market(ListView rows, String name) {
		// Returns the adapter index of the first quote with this name, or -1. The index fits
		// names' '|'-split rows because both follow adapter order.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) if (name.equals(((MarketModel) rows.getAdapter().getItem(i)).name)) return i;
		return -1;
	}

	private static int examine(ListView rows, String id) {
		// Same lookup by examineId; -1 means the survey is not in the list yet.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) if (id.equals(((PageExamineModel) rows.getAdapter().getItem(i)).examineId)) return i;
		return -1;
	}

	@Test
	public void marketPricesListTheStoredQuotes() {
		// market quotes come from the price service, not from the app
		String name = "粳稻" + seq;
		// The quote's price, unit and date must show up in its own row; price and unit appear
		// joined as "2.85元/斤".
		server.add("market", "name", name, "price", "2.85", "unit", "元/斤", "updown", "1", "area", "泰州", "time", "2027-05-01");
		MarketListActivity list = Robolectric.buildActivity(MarketListActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> names(rows).contains(name));
		// Picks this quote's row out of all rows by its adapter index, so quotes from other tests
		// cannot satisfy the check.
		String row = names(rows).split("\\|")[market(rows, name)];
		assertTrue(row, row.contains("2.85元/斤") && row.contains("2027-05-01"));
	}

	@Test
	public void livestockStatisticsListTheAreaFarmsAndOpenTheirRecord() {
		String area = county("畜牧县" + seq);
		login(registerFarm("负责人%s", area, "畜牧站农场" + seq, server.add("kind", "kindName", "畜牧" + seq)));
		// the livestock register is kept by the animal husbandry system; the app reads and amends it
		String pig = "生猪场" + seq;
		// A livestock organisation added directly with type "2". Its register records follow.
		String pigOrg = server.add("org", "orgName", pig, "type", "2", "areaCode", area);
		// The stock record's id is what a tapped row must pass on as stockId.
		String stock = server.add("orgstock", "organizationId", pigOrg, "organizationName", pig, "areaCode", area,
				"person", "张场长", "mobile", "13800000000", "address", "猪场路1号", "liveStock", "800", "outStock", "1500",
				"stockCode", "YZ" + seq, "mainTypeName", "生猪", "name", "能繁母猪险", "clean", "干清粪", "feed", "自配料");
		// A second record under the county (area + "004") is counted too. The third, at "1" +
		// area, is not, so the total is 2.
		server.add("orgstock", "organizationId", pigOrg, "organizationName", "鸭场" + seq, "areaCode", area + "004", "liveStock", "3000");
		server.add("orgstock", "organizationName", "外县猪场" + seq, "areaCode", "1" + area, "liveStock", "500");

		StatisticsYZPZListActivity list = Robolectric.buildActivity(StatisticsYZPZListActivity.class).setup().get();
		TextView total = list.findViewById(R.id.tvTotal);
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> total.getText().toString().equals("为您找到2家符合条件的养殖场"));
		list.getNbBar().nbRight.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.etRemark)).setText(pig);
		dialog.findViewById(R.id.tvQd).performClick();
		// Searching by the pig farm's name narrows the list to that one record.
		TestApp.runUntil(() -> total.getText().toString().equals("为您找到1家符合条件的养殖场"));
		assertTrue(names(rows), names(rows).contains(pig));

		// Position 0 is the only row left after the name search.
		rows.performItemClick(null, 0, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(NewYZDetail2Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(stock, next.getStringExtra("stockId"));
		NewYZDetail2Activity record = Robolectric.buildActivity(NewYZDetail2Activity.class, next).setup().get();
		TextView live = record.findViewById(R.id.tvLiveStock);
		// The detail's live stock is loaded by request; "800" is the liveStock value stored in the
		// record.
		TestApp.runUntil(() -> "800".equals(live.getText().toString()));
		String shown = TestApp.screenText(record);
		// The county's name comes from the area record that county added, not from the stock
		// record.
		assertTrue(shown, shown.contains(pig) && shown.contains("张场长") && shown.contains("干清粪") && shown.contains("畜牧县"));
	}

	@Test
	public void farmDetailListsTheFarmsServiceRequests() {
		String area = county("详情县" + seq);
		String name = "详情农场" + seq;
		String farm = registerFarm("负责人%s", area, name, server.add("kind", "kindName", "苗木" + seq));
		String orgId = orgOf(farm);
		login(farm);
		// An ordinary service request; zf is not set here.
		Task_Save save = new Task_Save();
		String title = "请派无人机飞防" + seq;
		save.title = title;
		save.content = title;
		save.imgFiles = "";
		save.roundFiles = "";
		String supplyId = data(save.execute()).get("supplyId").getAsString();

		// a farm that has not filled in its particulars yet
		Intent open = new Intent(RuntimeEnvironment.getApplication(), StatisticsNCDetailActivity.class).putExtra("orgId", orgId);
		StatisticsNCDetailActivity detail = Robolectric.buildActivity(StatisticsNCDetailActivity.class, open).setup().get();
		TextView org = detail.findViewById(R.id.tvOrgName);
		TestApp.runUntil(() -> name.equals(org.getText().toString()));
		String shown = TestApp.screenText(detail);
		// A farm with no particulars still shows its member count of one and its county's name.
		assertTrue(shown, shown.contains("组织人数:  1人") && shown.contains("所在区县:  详情县"));

		// The published-requests entry opens the farm's request list with the intent this click
		// starts.
		detail.findViewById(R.id.linCountPub).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		StatisticsSupplyListActivity list = Robolectric.buildActivity(StatisticsSupplyListActivity.class, next).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> names(rows).contains(title));
		rows.performItemClick(null, 0, 0);
		Intent page = shadowOf(list).getNextStartedActivity();
		// The tapped request opens its web page, whose URL carries the supply id and then the user
		// id.
		assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/supply/view.html?supplyid=" + supplyId + "&userid="));
	}

	private static void post(String phone, int times) {
		// Logs in first, so every post is made by this phone's user.
		login(phone);
		for (int i = 0; i < times; i++) {
			Task_SaveCircle circle = new Task_SaveCircle();
			circle.content = "今日农事" + i;
			circle.uploadFile = "";
			circle.soundFile = "";
			// Empty topicId: the posts belong to no topic, and only their count per user is used.
			circle.topicId = "";
			data(circle.execute());
		}
	}

	@Test
	public void postRankingPutsTheBusiestPostersFirstAndFollowsThem() {
		String area = county("排行县" + seq);
		String kind = server.add("kind", "kindName", "蚕桑" + seq);
		String few = registerFarm("负责人%s", area, "少发农场" + seq, kind);
		String many = registerFarm("负责人%s", area, "多发农场" + seq, kind);
		post(few, 1);
		// Three posts against one: the busier poster must rank above the other.
		post(many, 3);
		String fewId = account(few).get("userId").getAsString();
		String manyId = account(many).get("userId").getAsString();
		login(registerFarm("负责人%s", area, "看排行农场" + seq, kind));

		ChartsListActivity ranking = Robolectric.buildActivity(ChartsListActivity.class).setup().get();
		ListView rows = ranking.findViewById(R.id.listview);
		// Waits until both users appear in the ranking, so rank gives real positions.
		TestApp.runUntil(() -> rank(rows, fewId) >= 0 && rank(rows, manyId) >= 0);
		assertTrue("the one with more posts ranks higher", rank(rows, manyId) < rank(rows, fewId));
		String row = names(rows).split("\\|")[rank(rows, manyId)];
		// The row shows its 1-based place followed by a space (the separator texts adds) and the
		// poster's count of posts.
		assertTrue(row, row.contains((rank(rows, manyId) + 1) + " ") && row.contains("发布了3个话题"));

		// the follow button of a row
		View line = rows.getAdapter().getView(rank(rows, manyId), null, rows);
		line.findViewById(R.id.ivFocus).performClick();
		TestApp.runUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the toast, the row's model is marked as followed ("1").
		assertEquals("1", ((FoucsUserModel) rows.getAdapter().getItem(rank(rows, manyId))).isFollow);
		String myId = FrmDBService.getConfigValue("userId");
		// The server must hold a follow record from the logged-in user to the ranked user, with
		// the fields in this order.
		assertTrue(server.records("follow").contains("\"userId\":\"" + myId + "\",\"followUser\":\"" + manyId + "\""));
	}

	private static int rank(ListView rows, String userId) {
		// Adapter index of the user's row, or -1 while the user is not listed.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) if (userId.equals(((FoucsUserModel) rows.getAdapter().getItem(i)).userId)) return i;
		return -1;
	}

	@Test
	public void userTopicsListOnlyThatUsersPosts() {
		String area = county("话题县" + seq);
		String kind = server.add("kind", "kindName", "茶桑" + seq);
		String writer = registerFarm("负责人%s", area, "写话题农场" + seq, kind);
		String other = registerFarm("负责人%s", area, "别人农场" + seq, kind);
		String quiet = registerFarm("负责人%s", area, "不发言农场" + seq, kind);
		// Two posts by the writer and one by another user; only the writer's two may appear.
		post(writer, 2);
		post(other, 1);
		String writerId = account(writer).get("userId").getAsString();

		// the user page opens the topics with the user's id
		HTListActivity topics = Robolectric.buildActivity(HTListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HTListActivity.class).putExtra("userId", writerId)).setup().get();
		ListView rows = topics.findViewById(R.id.listview);
		// Exactly two rows, so the other user's post was left out.
		TestApp.runUntil(() -> rows.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) assertEquals(writerId, ((ListCircleModel) rows.getAdapter().getItem(i)).userId);
		rows.performItemClick(null, 0, 0);
		Intent next = shadowOf(topics).getNextStartedActivity();
		// A tapped topic starts its detail with that topic's circleId.
		assertEquals(((ListCircleModel) rows.getAdapter().getItem(0)).circleId, next.getStringExtra("circleId"));

		HTListActivity none = Robolectric.buildActivity(HTListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				HTListActivity.class).putExtra("userId", account(quiet).get("userId").getAsString())).setup().get();
		// A user with no posts gets the no-data image.
		TestApp.runUntil(() -> none.findViewById(R.id.ivNodata).getVisibility() == View.VISIBLE);
	}

	@Test
	public void livestockBodiesListTheAreaLivestockFarmsOnly() {
		// kind "2" is the livestock kind the screens ask for
		server.add("kind", "kindId", "2", "kindName", "畜牧业");
		String area = county("主体县" + seq);
		String herd = "羊场" + seq;
		// Registered with kind "2"; the rice farm next to it has another kind and must not be
		// listed.
		String me = registerFarm("负责人%s", area, herd, "2");
		registerFarm("负责人%s", area, "稻田农场" + seq, server.add("kind", "kindName", "水稻" + seq));
		login(me);
		StatisticsYZZTListActivity list = Robolectric.buildActivity(StatisticsYZZTListActivity.class).setup().get();
		TextView total = list.findViewById(R.id.tvTotal);
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> total.getText().toString().equals("为您找到1家符合条件的养殖场"));
		// The row shows both the farm's name and its kind's name.
		assertTrue(names(rows), names(rows).contains(herd) && names(rows).contains("畜牧业"));
		tapFirstRow(rows);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(NewYZDetailActivity.class.getName(), next.getComponent().getClassName());
		// The detail is opened with both the org's name and its id.
		assertEquals(herd, next.getStringExtra("orgName"));
		assertEquals(orgOf(me), next.getStringExtra("orgId"));
	}

	@Test
	public void livestockFarmPhotosOpenOnTheFirstPhoto() {
		String farm = "相册猪场" + seq;
		String orgId = server.add("org", "orgName", farm, "type", "2");
		// Six photos for the farm, so the viewer's count reads 6.
		for (int i = 1; i <= 6; i++) {
			server.add("orgimg", "orgId", orgId, "imgPath", "http://127.0.0.1/p" + i + ".jpg");
		}
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewYZDetailActivity.class)
				.putExtra("orgId", orgId).putExtra("orgName", farm);
		NewYZDetailActivity detail = Robolectric.buildActivity(NewYZDetailActivity.class, open).setup().get();
		android.widget.GridView grid = detail.findViewById(R.id.glGrid);
		// Lets the first loads finish before waiting for the grid's cells.
		TestApp.settle();
		TestApp.runUntil(() -> grid.getChildCount() > 4);
		// Taps the fifth photo (index 4). The viewer is still expected to open on "1/6".
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Intent next = shadowOf(detail).getNextStartedActivity();
		android.app.Activity viewer = Robolectric.buildActivity(com.cyberix.photoview.image.ImagePagerActivity.class, next).setup().get();
		assertEquals("1/6", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
	}

	@Test
	public void farmStatisticsFilterByArea() {
		String kind = server.add("kind", "kindName", "瓜果" + seq);
		String area = county("区域县" + seq);
		String town = area + "007";
		// A town under the county holds the second farm.
		String townName = "东镇" + seq;
		server.add("area", "areaCode", town, "areaName", townName);
		String me = registerFarm("负责人%s", area, "县城农场" + seq, kind);
		String townFarm = "东镇农场" + seq;
		registerFarm("负责人%s", town, townFarm, kind);
		login(me);
		StatisticsNCListActivity list = Robolectric.buildActivity(StatisticsNCListActivity.class).setup().get();
		TextView total = list.findViewById(R.id.tvTotal);
		ListView rows = list.findViewById(R.id.listview);
		// The county list counts both farms, including the one in the town.
		TestApp.runUntil(() -> total.getText().toString().contains("2家"));

		// the area drop-down lists the user's area and the areas under it
		list.findViewById(R.id.linTitle).performClick();
		ListView areas = popup().getContentView().findViewById(R.id.group);
		TestApp.runUntil(() -> areas.getAdapter().getCount() == 2);
		// The second group entry is the town. Picking it sets the title to the town's name and
		// leaves only the town's farm.
		areas.performItemClick(null, 1, 1);
		TestApp.runUntil(() -> total.getText().toString().contains("1家"));
		assertEquals(townName, ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
		assertTrue(names(rows), names(rows).contains(townFarm) && !names(rows).contains("县城农场"));
	}
}
