/*
 * Drives the finance screens end to end under Robolectric. Each test seeds records on the server
 * that TestApp.server() returns, registers and logs in farms through FarmSession, and opens each
 * activity with the intent the previous screen started. It then taps through the screen and checks
 * toasts, started intents and the records the server stored. Screens load their data in the
 * background, so every read of an adapter or a stored record first waits on a condition with
 * TestApp.runUntil. Names carry StatisticsTest.seq, and reference data goes in through server.add,
 * whose returned id links records together.
 */
package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.registerFarm;
import static com.cyberix.framing.StatisticsTest.county;
import static com.cyberix.framing.StatisticsTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.actys.BespokeActivity;
import com.cyberix.newframing.actys.CreditListActivity;
import com.cyberix.newframing.actys.EconomyForFarmActivity;
import com.cyberix.newframing.actys.EconomyForFarmDetailActivity;
import com.cyberix.newframing.actys.EconomyMainActivity;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.GuaranteeListActivity;
import com.cyberix.newframing.actys.InsuranceDetailActivity;
import com.cyberix.newframing.actys.InsuranceListActivity;
import com.cyberix.newframing.actys.NewBespokeSuccessActivity;
import com.cyberix.newframing.actys.NewInsuranceDetailActivity;
import com.cyberix.newframing.actys.NewYZDetailActivity;
import com.cyberix.newframing.actys.PhotoWebViewActivity;
import com.cyberix.newframing.model.ApplyListItemModel;
import com.cyberix.newframing.model.EconomyModel;
import com.cyberix.newframing.task.Task_OncePurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Rural finance: loan and insurance products (kept by the banks and insurers: reference data), the
 * loan application the app posts, the farm subsidies (budgets) a farm applies for, a livestock
 * farm's insurance policies, and a seller's decision on a purchase made on credit.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

	/**
	 * Set before each test; all seeding and all checks of stored records go through this field.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
	}

	/**
	 * Registers a farm whose head is named 负责人 plus the phone's last four digits, in an area from
	 * StatisticsTest.county and with a newly added kind, then logs that head in; the name argument
	 * becomes the farm's orgName, not the person's name.
	 */
	private void loginFarm(String name) {
		login(registerFarm("负责人%s", county("金融县" + StatisticsTest.seq), name, server.add("kind", "kindName", "粮食" + StatisticsTest.seq)));
	}

	/** Opens the product list of a menu entry ("3" finance, "4" insurance) on the given product type. */
	private InsuranceListActivity products(String type, String typeName) {
		// The type extra picks the product family the list loads, "3" loans or "4" insurance,
		// matching the type stored on the applytype and applyitem records.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), InsuranceListActivity.class).putExtra("type", type);
		InsuranceListActivity list = Robolectric.buildActivity(InsuranceListActivity.class, open).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		// Either condition ends the wait: rows have arrived, or a tab labelled typeName has been
		// drawn that still has to be tapped.
		TestApp.runUntil(() -> rows.getAdapter().getCount() > 0 || radio(list.getWindow().getDecorView(), typeName) != null);
		// with several product types the user taps the type's tab
		RadioButton tab = radio(list.getWindow().getDecorView(), typeName);
		// A tab that is already checked is left alone, so a single-type list or a preselected tab
		// is not tapped again.
		if (tab != null && !tab.isChecked()) {
			tab.performClick();
		}
		return list;
	}

	/**
	 * Depth-first search of the view tree for a RadioButton whose text equals text exactly;
	 * children are searched in order, the first match wins, and null means none is drawn yet.
	 */
	private static RadioButton radio(View v, String text) {
		if (v instanceof RadioButton && text.equals(((RadioButton) v).getText().toString())) {
			return (RadioButton) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				RadioButton r = radio(((ViewGroup) v).getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * Matches on the applyItemId of the adapter's ApplyListItemModel items rather than on visible
	 * text; -1 means the row has not loaded yet, which the runUntil conditions rely on.
	 */
	private static int position(ListView rows, String applyItemId) {
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (applyItemId.equals(((ApplyListItemModel) rows.getAdapter().getItem(i)).applyItemId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The form's checks fire one at a time in a fixed order: missing amount, zero amount, missing
	 * start, then a start after the end; only the last submit stores anything.
	 */
	@Test
	public void loanApplicationIsCheckedAndStored() {
		loginFarm("贷款农场" + StatisticsTest.seq);
		String typeName = "信用贷" + StatisticsTest.seq;
		// The id that add returns becomes the item's typeId, so the item appears under that type's
		// tab.
		String typeId = server.add("applytype", "type", "3", "typeName", typeName);
		String item = server.add("applyitem", "type", "3", "typeId", typeId, "title", "惠农贷" + StatisticsTest.seq,
				"orgName", "农商银行", "txt6", "年化4.35%，最长三年", "readnum", "12");

		InsuranceListActivity list = products("3", typeName);
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> position(rows, item) >= 0);
		int pos = position(rows, item);
		// The view argument is null; the list's click listener only needs the position to start
		// the next screen.
		rows.performItemClick(null, pos, pos);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(NewInsuranceDetailActivity.class.getName(), next.getComponent().getClassName());

		NewInsuranceDetailActivity apply = Robolectric.buildActivity(NewInsuranceDetailActivity.class, next).setup().get();
		assertTrue(TestApp.screenText(apply).contains("年化4.35%，最长三年"));
		EditText loan = apply.findViewById(R.id.etLoan);
		TextView start = apply.findViewById(R.id.tvStartTime);
		TextView end = apply.findViewById(R.id.tvEndTime);
		View submit = apply.findViewById(R.id.tvBespoke);
		submit.performClick();
		assertEquals("请输入贷款额度", ShadowToast.getTextOfLatestToast());
		loan.setText("0");
		submit.performClick();
		assertEquals("贷款额度不能为0", ShadowToast.getTextOfLatestToast());
		loan.setText("5000");
		submit.performClick();
		assertEquals("请输入开始时间", ShadowToast.getTextOfLatestToast());
		// the date pickers write the picked day into these fields
		start.setText("2027-03-01");
		end.setText("2027-02-01");
		submit.performClick();
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		// The refused submits must leave no booking for this item on the server.
		assertFalse(server.records("bespoke").contains("\"applyItemId\":\"" + item + "\""));

		end.setText("2027-09-01");
		submit.performClick();
		// Submission runs in the background; the screen finishes only after the server answers,
		// and only then has it started the success screen.
		TestApp.runUntil(apply::isFinishing);
		Intent done = shadowOf(apply).getNextStartedActivity();
		assertEquals(NewBespokeSuccessActivity.class.getName(), done.getComponent().getClassName());
		// The amount typed as 5000 is passed on as "5000.0", the text a Java double prints, both
		// in the extra and in the stored record.
		assertEquals("5000.0", done.getStringExtra("loan"));
		String stored = server.records("bespoke");
		assertTrue(stored, stored.contains("\"applyItemId\":\"" + item + "\"") && stored.contains("\"loan\":\"5000.0\"")
				&& stored.contains("\"startTime\":\"2027-03-01\"") && stored.contains("\"endTime\":\"2027-09-01\""));
	}

	@Test
	public void insuranceProductOpensItsTerms() throws Exception {
		loginFarm("保险农场" + StatisticsTest.seq);
		String typeName = "种植险" + StatisticsTest.seq;
		String typeId = server.add("applytype", "type", "4", "typeName", typeName);
		String title = "水稻完全成本保险" + StatisticsTest.seq;
		String item = server.add("applyitem", "type", "4", "typeId", typeId, "title", title, "orgName", "人保财险",
				"txt1", "1000元/亩", "txt2", "一年", "txt3", "5%", "txt4", "农户承担30%", "txt6", "覆盖自然灾害", "txt", "保险责任" + title);

		InsuranceListActivity list = products("4", typeName);
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> position(rows, item) >= 0);
		// The row shows the txt1 field behind the 保额: label, so the list is checked through its
		// drawn text.
		assertTrue(names(rows), names(rows).contains("保额:1000元/亩"));
		int pos = position(rows, item);
		rows.performItemClick(null, pos, pos);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(InsuranceDetailActivity.class.getName(), next.getComponent().getClassName());
		Activity detail = Robolectric.buildActivity(InsuranceDetailActivity.class, next).setup().get();
		String shown = TestApp.screenText(detail);
		assertTrue(shown, shown.contains(title) && shown.contains("人保财险") && shown.contains(typeName) && shown.contains("覆盖自然灾害"));
		// FarmSession.page builds the web screen from the started intent and fetches the URL its
		// WebView loaded, so the check reads the served page, which must contain the item's txt
		// field.
		detail.findViewById(R.id.linProduce).performClick();
		assertTrue(FarmSession.page(shadowOf(detail).getNextStartedActivity()).contains("保险责任" + title));

		// booking a consultation: the question is required, then the booking is stored for the product
		detail.findViewById(R.id.tvBespoke).performClick();
		Intent book = shadowOf(detail).getNextStartedActivity();
		assertEquals(BespokeActivity.class.getName(), book.getComponent().getClassName());
		BespokeActivity form = Robolectric.buildActivity(BespokeActivity.class, book).setup().get();
		assertTrue(TestApp.screenText(form).contains(title));
		form.findViewById(R.id.tvBespoke).performClick();
		// An empty question is refused with a toast before anything is sent.
		assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());
		String question = "散户能否参保" + StatisticsTest.seq;
		((EditText) form.findViewById(R.id.etContent)).setText(question);
		form.findViewById(R.id.tvBespoke).performClick();
		TestApp.runUntil(form::isFinishing);
		String stored = server.records("bespoke");
		assertTrue(stored, stored.contains("\"applyItemId\":\"" + item + "\"") && stored.contains(question));
	}

	@Test
	public void farmAppliesForASubsidyOnce() {
		loginFarm("补贴农场" + StatisticsTest.seq);
		String title = "高标准农田补贴" + StatisticsTest.seq;
		String target = server.add("budget", "title", title, "money", "30000", "createorg", "县农业农村局", "yearly", "2027",
				"monthly", "3", "desc", "每亩补贴一百元", "paymode", "2");

		// Built without an intent; linSnbt is the subsidy entry, and the logged-in farm makes it
		// open the list rather than the login screen.
		EconomyMainActivity menu = Robolectric.buildActivity(EconomyMainActivity.class).setup().get();
		menu.findViewById(R.id.linSnbt).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(EconomyForFarmActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<EconomyForFarmActivity> listing = Robolectric.buildActivity(EconomyForFarmActivity.class, next).setup();
		EconomyForFarmActivity list = listing.get();
		ListView rows = list.findViewById(R.id.listview);
		// budget finds the row by the EconomyModel's targetId, the id that add returned for the
		// budget record.
		TestApp.runUntil(() -> budget(rows, target) >= 0);
		int pos = budget(rows, target);
		rows.performItemClick(null, pos, pos);
		Intent open = shadowOf(list).getNextStartedActivity();

		EconomyForFarmDetailActivity detail = Robolectric.buildActivity(EconomyForFarmDetailActivity.class, open).setup().get();
		String shown = TestApp.screenText(detail);
		// The record's paymode "2" is expected to be shown as 线下支付.
		assertTrue(shown, shown.contains(title) && shown.contains("县农业农村局") && shown.contains("线下支付"));
		TextView submit = detail.findViewById(R.id.tvSubmit);
		assertEquals("立即申请", submit.getText().toString());
		submit.performClick();
		TestApp.runUntil(detail::isFinishing);
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		assertTrue(server.records("budgetapply").contains("\"targetId\":\"" + target + "\""));

		// back on the list (it reloads on resume) the subsidy has moved to the applied tab
		TestApp.settle();
		// The list reloads on resume, so pausing and resuming it refetches; the subsidy then
		// leaves the default tab, which is why the wait is for a position below zero.
		listing.pause().resume();
		TestApp.runUntil(() -> budget(rows, target) < 0);
		// tvYlbt switches the same ListView to the applied subsidies, where the row's state must
		// be "2".
		list.findViewById(R.id.tvYlbt).performClick();
		TestApp.runUntil(() -> budget(rows, target) >= 0);
		EconomyModel applied = (EconomyModel) rows.getAdapter().getItem(budget(rows, target));
		assertEquals("2", applied.state);

		// a second application from a screen opened before is refused by the server
		EconomyForFarmDetailActivity again = Robolectric.buildActivity(EconomyForFarmDetailActivity.class, open).setup().get();
		again.findViewById(R.id.tvSubmit).performClick();
		// The refusal arrives asynchronously as a toast; the screen stays open because only a
		// success finishes it.
		TestApp.runUntil(() -> "已经申请过了".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	/**
	 * Same search as position, keyed on EconomyModel.targetId; -1 while the row is absent.
	 */
	private static int budget(ListView rows, String targetId) {
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (targetId.equals(((EconomyModel) rows.getAdapter().getItem(i)).targetId)) {
				return i;
			}
		}
		return -1;
	}

	/** A menu's web page offers the insurer's own app; when it is not installed, it is fetched over https. */
	@Test
	public void missingInsuranceAppIsFetchedOverHttps() throws Exception {
		// The page URL is built from FramBaseInfo.getWebUrl(), so the screen loads the menu page
		// from the server the app is configured for.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoWebViewActivity.class)
				.putExtra("url", FramBaseInfo.getWebUrl() + "/menu.html?userid=1&orgid=1");
		PhotoWebViewActivity page = Robolectric.buildActivity(PhotoWebViewActivity.class, open).setup().get();
		// The WebView's shadow returns the object the screen registered under the JavaScript name
		// toback; calling toNewApp on it by reflection does what the page's script would do.
		Object bridge = shadowOf((WebView) page.findViewById(R.id.wv)).getJavascriptInterface("toback");
		bridge.getClass().getMethod("toNewApp").invoke(bridge);
		// The download is handed to a started service; its url extra must be an https address.
		String apk = shadowOf(page).getNextStartedService().getStringExtra("url");
		assertTrue(apk, apk.startsWith("https://"));
	}

	@Test
	public void financeMenuAsksForALogin() {
		// No login happens in this test before the tap, so the subsidy entry must start the login
		// screen instead of the list.
		EconomyMainActivity menu = Robolectric.buildActivity(EconomyMainActivity.class).setup().get();
		menu.findViewById(R.id.linSnbt).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(FarmLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void livestockFarmShowsItsOwnersInsurancePolicies() {
		// For example, a nanoTime of 123456789012345678 leaves 56789012345678 after the modulo,
		// giving 321256789012345678; there is no zero padding, so the length can vary.
		String sfz = "3212" + System.nanoTime() % 100000000000000L;
		String farm = "保单猪场" + StatisticsTest.seq;
		// the livestock register and the insurer's policies are outside records
		String orgId = server.add("org", "orgName", farm, "type", "2");
		server.add("orgstock", "organizationId", orgId, "organizationName", farm, "sfz", sfz, "person", "王场长", "liveStock", "300");
		String policyNo = "PICC" + StatisticsTest.seq;
		server.add("policy", "policyNo", policyNo, "userSfz", sfz, "insurancetypeName", "能繁母猪保险",
				"startTimeStr", "2027-01-01", "endTimeStr", "2027-12-31");
		// A second policy whose userSfz is sfz with a 1 in front must not be listed, so the single
		// row checked at the end proves an exact match on the owner's id.
		server.add("policy", "policyNo", "OTHER" + StatisticsTest.seq, "userSfz", "1" + sfz, "insurancetypeName", "育肥猪保险");

		// the livestock statistics list opens the farm with its id and name
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewYZDetailActivity.class)
				.putExtra("orgId", orgId).putExtra("orgName", farm);
		NewYZDetailActivity detail = Robolectric.buildActivity(NewYZDetailActivity.class, open).setup().get();
		TestApp.runUntil(() -> TestApp.screenText(detail).contains("王场长"));
		GridView insurance = detail.findViewById(R.id.bxGrid);
		// The grid's children exist only once its adapter has filled and laid out; the first child
		// is the entry for the policies.
		TestApp.runUntil(() -> insurance.getChildCount() > 0);
		insurance.performItemClick(insurance.getChildAt(0), 0, 0);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(GuaranteeListActivity.class.getName(), next.getComponent().getClassName());

		GuaranteeListActivity list = Robolectric.buildActivity(GuaranteeListActivity.class, next).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> rows.getAdapter().getCount() > 0);
		String shown = names(rows);
		// Exactly one row: only the policy whose userSfz equals the owner's sfz.
		assertEquals(shown, 1, rows.getAdapter().getCount());
		assertTrue(shown, shown.contains(policyNo) && shown.contains("能繁母猪保险") && shown.contains("2027-12-31"));
	}

	@Test
	public void sellerAcceptsABuyOnCredit() {
		String area = county("赊账县" + StatisticsTest.seq);
		String kind = server.add("kind", "kindName", "农资店" + StatisticsTest.seq);
		// Seller and buyer are farms in the same area with the same kind; the returned phones are
		// used for their logins.
		String seller = registerFarm("负责人%s", area, "农资店" + StatisticsTest.seq, kind);
		String buyerName = "赊账农场" + StatisticsTest.seq;
		String buyer = registerFarm("负责人%s", area, buyerName, kind);
		// the shop's catalogue is kept by the shop system
		String sell = server.add("sell", "title", "有机肥" + StatisticsTest.seq, "orgId", StatisticsTest.orgOf(seller));
		String spec = server.add("spec", "sellId", sell, "name", "40公斤", "price", "88", "stockCount", "50");
		login(buyer);
		// The address is saved for the buyer, who is logged in at this point, and its id is used
		// in the purchase.
		String addressId = FarmSession.address("收货人", "村西头", buyer);
		Task_OncePurchase buy = new Task_OncePurchase();
		buy.productsellId = sell;
		buy.specId = spec;
		// sumorder is the quantity, later shown on the order as x2; isCredit "1" makes it a
		// purchase on credit.
		buy.sumorder = "2";
		buy.comments = "";
		buy.addressId = addressId;
		buy.paymentMode = "1";
		buy.shippingMode = "1";
		buy.isCredit = "1";
		assertTrue(((String) buy.execute()).contains("\"status\":\"true\""));

		// Logging in as the seller replaces the buyer's session, so the credit list loads that
		// seller's orders.
		login(seller);
		CreditListActivity list = Robolectric.buildActivity(CreditListActivity.class).setup().get();
		ExpandableListView orders = list.findViewById(R.id.exListView);
		// The expandable adapter is null until the first load has finished, so both conditions are
		// checked.
		TestApp.runUntil(() -> orders.getExpandableListAdapter() != null && orders.getExpandableListAdapter().getGroupCount() > 0);
		ExpandableListAdapter adapter = orders.getExpandableListAdapter();
		// One group is expected, since this seller has only this buyer's order.
		assertEquals(1, adapter.getGroupCount());
		String head = StatisticsTest.names(adapter.getGroupView(0, true, null, orders));
		assertTrue(head, head.contains(FarmSession.account(buyer).get("realName").getAsString()));
		// The goods row with the payment mode, quantity and the accept button is the group's last
		// child.
		View goods = adapter.getChildView(0, adapter.getChildrenCount(0) - 1, true, null, orders);
		assertTrue(StatisticsTest.names(goods), StatisticsTest.names(goods).contains("赊账支付") && StatisticsTest.names(goods).contains("x2"));
		TextView accept = goods.findViewById(R.id.tvAccept);
		assertEquals("同意赊账", accept.getText().toString());
		accept.performClick();
		// The adapter is read again on each check because accepting reloads the list; the same
		// button then reads 确认发货.
		TestApp.runUntil(() -> {
			ExpandableListAdapter now = orders.getExpandableListAdapter();
			View last = now.getChildView(0, now.getChildrenCount(0) - 1, true, null, orders);
			return "确认发货".equals(((TextView) last.findViewById(R.id.tvAccept)).getText().toString());
		});
		// Accepting is expected to have stored an order with createState "1".
		assertTrue(server.records("order").contains("\"createState\":\"1\""));
	}
}
