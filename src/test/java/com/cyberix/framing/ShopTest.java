/*
 * Robolectric tests that drive the shop screens end to end against the StandInServer from TestApp.
 * Each test makes fresh users with farmer(), seeds records with server.add, opens activities, and
 * fills and taps their views by field name. It then checks toasts, view text and server.records.
 * The login switched by farmer() and login() decides who owns each record a step creates, so the
 * order of those calls within a test matters. The array farmer() returns is used as userId [0],
 * orgId [1], phone/login name [2] and password [3]. Helpers at the end seed farm products, set pay
 * passwords and type on password pads.
 */
package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.farmer;
import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.unique;
import static com.cyberix.framing.SupplyTest.f;
import static com.cyberix.framing.SupplyTest.giveBack;
import static com.cyberix.framing.SupplyTest.indexOf;
import static com.cyberix.framing.SupplyTest.open;
import static com.cyberix.framing.SupplyTest.openStarted;
import static com.cyberix.framing.SupplyTest.pickPhoto;
import static com.cyberix.framing.SupplyTest.tap;
import static com.cyberix.framing.SupplyTest.text;
import static com.cyberix.framing.SupplyTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyberix.framing.util.MD5;
import com.cyberix.newframing.actys.AddMyAddressActivity;
import com.cyberix.newframing.actys.BingBankCard;
import com.cyberix.newframing.actys.ChooseAddressActivity;
import com.cyberix.newframing.actys.ChooseBankListActivity;
import com.cyberix.newframing.actys.ChangePayForPswActivity;
import com.cyberix.newframing.actys.ChooseModeActivity;
import com.cyberix.newframing.actys.ChooseProduceTypeActivity;
import com.cyberix.newframing.actys.ChooseUnitActivity;
import com.cyberix.newframing.actys.ConfirmOrderActivity;
import com.cyberix.newframing.actys.ConfirmPswForPayActivity;
import com.cyberix.newframing.actys.FarmProduceConfirmOrderActivity;
import com.cyberix.newframing.actys.FarmProduceDescribeActivity;
import com.cyberix.newframing.actys.FarmProducePubActivity;
import com.cyberix.newframing.actys.FindPswActivity;
import com.cyberix.newframing.actys.GoodsAssessListActivity;
import com.cyberix.newframing.actys.GoodsDetailActivity;
import com.cyberix.newframing.actys.LookAssessActivity;
import com.cyberix.newframing.actys.ManagerGoodsActivity;
import com.cyberix.newframing.actys.ManagerMoneyActivity;
import com.cyberix.newframing.actys.ManagerOrderActivity;
import com.cyberix.newframing.actys.ManagerOrderDetailActivity;
import com.cyberix.newframing.actys.MobileCashierActivity;
import com.cyberix.newframing.actys.MyCardActivity;
import com.cyberix.newframing.actys.MyAddressListActivity;
import com.cyberix.newframing.actys.MyOrdersActivity;
import com.cyberix.newframing.actys.MyOrdersDetailActivity;
import com.cyberix.newframing.actys.PageFarmProduceActivity;
import com.cyberix.newframing.actys.PageFarmProduceDetailActivity;
import com.cyberix.newframing.actys.PersonCashActivity;
import com.cyberix.newframing.actys.PswForPayActivity;
import com.cyberix.newframing.actys.PubAssessActivity;
import com.cyberix.newframing.actys.SearchFarmProduceActivity;
import com.cyberix.newframing.actys.ShopActivity;
import com.cyberix.newframing.actys.ShopCarActivity;
import com.cyberix.newframing.task.Task_BatchdellFarm;
import com.cyberix.newframing.task.Task_BindBank;
import com.cyberix.newframing.task.Task_OncePurchase;
import com.cyberix.newframing.task.Task_SaveFarmProduce;
import com.cyberix.newframing.task.Task_SetPayPsw;
import com.cyberix.newframing.window.SpecPopWindow;
import com.cyberix.photo.action.SelectPhotosAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The shop: farm products, the cart, orders, addresses, payment and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Server handle taken from TestApp before each test; every seed and every records() check in
	 * this class goes through it.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
		// tempSelectBitmap is static, so photos picked in one test would stay for the next in the
		// same JVM; it is emptied so each publish form starts with no picture.
		SelectPhotosAction.tempSelectBitmap.clear();
	}

	/** Lays out the screen so list rows exist as views. */
	private static void layout(Activity a) {
		// Robolectric does not lay out windows by itself; measuring and laying out the decor view
		// at an exact 1080x1920 makes list views create their row views.
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
	}

	/** Taps row i of a list whose click handler looks at the row view. */
	private static void tapRow(Activity a, ListView list, int i) {
		// Layout must run first, or getChildAt below has no rows and returns null.
		layout(a);
		// getChildAt counts from the first visible row, so the adapter position is shifted: with
		// rows 2..8 shown, i = 5 gives child 3; i is passed as both position and id.
		list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
	}

	/** A shop product with one spec, sold by the organisation of the user now logged in; returns its sellId. */
	private String shopProduct(String[] seller, String title, String price, String stock) {
		// lowPrice and highPrice are both the one price, and the record is tied to the seller's
		// org (seller[1]) and user (seller[0]), not to whoever is logged in.
		String sellId = server.add("sell", "title", title, "lowPrice", price, "highPrice", price, "orgId", seller[1],
				"userId", seller[0], "subtitle", "好", "imgPaths", "");
		// One spec whose price and market price equal the product price; its stockCount is what
		// caps the count in the spec window, e.g. "5" lets at most 5 be chosen.
		server.add("spec", "sellId", sellId, "name", "5kg装", "price", price, "marketPrice", price, "stockCount", stock);
		return sellId;
	}

	/** Opens the goods detail and its spec window, as the add/buy buttons do. */
	private SpecPopWindow specWindow(GoodsDetailActivity detail, String button) {
		// The spec window is created asynchronously by the detail's first fragment, so the button
		// is only tapped once it exists.
		Object frag = f(detail, "fragment1");
		TestApp.runUntil(() -> f(frag, "specPopWindow") != null);
		tap(detail, button);
		SpecPopWindow pop = f(frag, "specPopWindow");
		// Returns once the count field reads "1", the starting count for a spec that has stock.
		TestApp.runUntil(() -> "1".equals(((EditText) f(pop, "etNum")).getText().toString()));
		return pop;
	}

	/** Adds an address through the add-address screen the order screen opens; returns the order screen's address text. */
	private void addAddressFromOrder(Activity order, String name) {
		// The add row shows only once the order screen has found no address, so waiting for it
		// avoids tapping a hidden view.
		TestApp.runUntil(() -> ((View) f(order, "rlAdd")).getVisibility() == View.VISIBLE);
		tap(order, "rlAdd");
		AddMyAddressActivity add = openStarted(order, AddMyAddressActivity.class);
		type(add, "etName", name);
		type(add, "etPhone", "13912345678");
		type(add, "etAddress", "南京市玄武区1号");
		tap(add, "tvSave");
		// Saving finishes the add screen only after the server call returns; giveBack then hands
		// its result to the order screen.
		TestApp.runUntil(add::isFinishing);
		giveBack(order, add);
		// The order screen reloads its address after the result; the new consignee's name
		// appearing shows it picked up the saved one.
		TestApp.runUntil(() -> text(order, "tvUserName").contains(name));
	}

	@Test
	public void publishFarmProduceShowsInShopListsAndManager() throws Exception {
		// A unique suffix keeps names, titles and lookups matching only this test's records.
		String u = unique();
		farmer("农产" + u);
		// A parent type has an empty parentId; the child type below hangs under it, and the
		// chooser lists parents first, then that parent's children.
		String parent = server.add("producetype", "typeName", "水果" + u, "parentId", "");
		String typeId = server.add("producetype", "typeName", "苹果" + u, "parentId", parent);
		server.add("unit", "name", "箱" + u);
		String title = "红富士" + u;

		FarmProducePubActivity pub = open(FarmProducePubActivity.class, new Intent());
		tap(pub, "rlType");
		ChooseProduceTypeActivity types = openStarted(pub, ChooseProduceTypeActivity.class);
		TestApp.runUntil(() -> indexOf(f(types, "data"), "typeId", parent) >= 0);
		// tapRow is used here because this click handler reads the row view; the row index comes
		// from the chooser's loaded data.
		tapRow(types, f(types, "lvgroup"), indexOf(f(types, "data"), "typeId", parent));
		TestApp.runUntil(() -> indexOf(f(types, "mdata"), "typeId", typeId) >= 0);
		tapRow(types, f(types, "lvchild"), indexOf(f(types, "mdata"), "typeId", typeId));
		// Choosing a child type finishes the chooser at once, with no extra confirm step.
		assertTrue(types.isFinishing());
		giveBack(pub, types);
		tap(pub, "rlUnit");
		ChooseUnitActivity units = openStarted(pub, ChooseUnitActivity.class);
		TestApp.runUntil(() -> indexOf(f(units, "data"), "name", "箱" + u) >= 0);
		// The unit list's handler is driven by position alone, so a null view is enough there.
		int unitRow = indexOf(f(units, "data"), "name", "箱" + u);
		((AdapterView<?>) f(units, "listview")).performItemClick(null, unitRow, unitRow);
		giveBack(pub, units);
		tap(pub, "rlDescribe");
		FarmProduceDescribeActivity describe = openStarted(pub, FarmProduceDescribeActivity.class);
		type(describe, "etContent", "脆甜多汁");
		tap(describe, "tvSave");
		giveBack(pub, describe);
		// Type name and the describe marker show on the form once the chooser results have been
		// handed back.
		assertEquals("苹果" + u, text(pub, "tvTypeName"));
		assertEquals("已添加", text(pub, "tvDescribe"));
		type(pub, "etTitle", title);
		type(pub, "etCanSell", "100");
		type(pub, "etStartSell", "2");
		type(pub, "etPrice", "6.5");
		// A photo is picked before publishing, since the form also needs one.
		pickPhoto();
		tap(pub, "tvPub");
		TestApp.runUntil(pub::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The description typed on the describe screen reaches the saved farm produce record.
		assertTrue(server.records("farmproduce").contains("脆甜多汁"));

		// the shop's list of that type, the search and the seller's goods manager show it
		PageFarmProduceActivity page = open(PageFarmProduceActivity.class,
				new Intent().putExtra("selltypeId", typeId).putExtra("typeName", "苹果" + u));
		TestApp.runUntil(() -> indexOf(f(page, "data"), "title", title) >= 0);
		// The type is unique to this test, so its page lists exactly this one product.
		assertEquals(1, ((java.util.List<?>) f(page, "data")).size());
		SearchFarmProduceActivity search = open(SearchFarmProduceActivity.class, new Intent().putExtra("keyword", title));
		TestApp.runUntil(() -> indexOf(f(search, "data"), "title", title) >= 0);
		ManagerGoodsActivity manager = open(ManagerGoodsActivity.class, new Intent());
		TestApp.runUntil(() -> indexOf(f(manager, "data"), "title", title) >= 0);
	}

	@Test
	public void farmProduceFormChecksCountsAndPrice() throws Exception {
		String u = unique();
		farmer("农规" + u);
		FarmProducePubActivity pub = open(FarmProducePubActivity.class, new Intent());
		// With an empty form the first rule checked is the type.
		tap(pub, "tvPub");
		assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
		tap(pub, "rlType");
		// Instead of running the chooser, the intent the form started is answered directly with a
		// made-up type id and name.
		shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("typeId", "t" + u).putExtra("typeName", "梨"));
		type(pub, "etTitle", "梨" + u);
		tap(pub, "tvPub");
		assertEquals("请选择商品单位", ShadowToast.getTextOfLatestToast());
		tap(pub, "rlUnit");
		shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("selectUnit", "箱"));
		pickPhoto();
		// Each row is can-sell count, start count, price and the expected toast; each breaks the
		// next rule in the order the form checks them, e.g. "12345678" is 8 digits against a
		// 7-digit limit and start 11 exceeds can-sell 10.
		String[][] steps = {
				{"", "1", "5", "请输入可售数量"},
				{"10", "1", "12345678", "单价长度不能超过7位"},
				{"0", "1", "5", "可售数量需大于0"},
				{"10", "0", "5", "起售数量需大于0"},
				{"10", "1", "0", "起售单价需大于0"},
				{"10", "11", "5", "起售数量不能大于可售数量"}};
		for (String[] s : steps) {
			type(pub, "etCanSell", s[0]);
			type(pub, "etStartSell", s[1]);
			type(pub, "etPrice", s[2]);
			tap(pub, "tvPub");
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
		}
		// After every refusal the publish button is still enabled, so a refused form can be
		// resent.
		assertTrue(((View) f(pub, "tvPub")).isEnabled());
		// None of the refused attempts saved a record.
		assertFalse(server.records("farmproduce").contains("梨" + u));
	}

	@Test
	public void cartTakesGoodsFromDetailCapsAtStockAndSavesChangedCount() {
		String u = unique();
		String[] seller = farmer("卖家" + u);
		// Price 12.5 with stock 5 gives the numbers checked below.
		String sellId = shopProduct(seller, "化肥" + u, "12.5", "5");
		// A second farmer() logs in as the buyer, so the cart belongs to someone other than the
		// seller.
		farmer("买家" + u);

		GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("sellId", sellId));
		SpecPopWindow pop = specWindow(detail, "btnAdd");
		// the seller's shop, opened from the detail, lists the goods
		tap(detail, "linShop");
		ShopActivity shop = open(ShopActivity.class, shadowOf(detail).getNextStartedActivity());
		// The seller's shop lists this product first (index 0).
		TestApp.runUntil(() -> indexOf(f(shop, "data"), "sellId", sellId) == 0);
		// Opening the shop leaves the spec window still showing.
		assertTrue(((PopupWindow) f(pop, "popupWindow")).isShowing());
		assertEquals("库存5", text2(pop, "stockCount"));
		EditText num = f(pop, "etNum");
		// Typing 9 against stock 5 triggers the over-stock toast and resets the count to the
		// stock, 5.
		num.setText("9");
		assertEquals("超过库存数", ShadowToast.getTextOfLatestToast());
		assertEquals("5", num.getText().toString());
		num.setText("2");
		((View) f(pop, "btnAddCar")).performClick();
		// Adding is asynchronous; the success toast marks the cart record as written.
		TestApp.runUntil(() -> "添加成功,请到购物车查看".equals(ShadowToast.getTextOfLatestToast()));

		// the cart shows it; choosing it totals it, and an edited count is saved when editing ends
		detail.onNBRight();
		ShopCarActivity car = open(ShopCarActivity.class, shadowOf(detail).getNextStartedActivity());
		ExpandableListView list = f(car, "exListView");
		// One group means the cart holds goods from one seller only.
		TestApp.runUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
		BaseExpandableListAdapter adapter = (BaseExpandableListAdapter) list.getExpandableListAdapter();
		// Row views are built straight from the adapter, so no layout is needed to reach their
		// buttons.
		View child = adapter.getChildView(0, 0, true, null, list);
		assertEquals("化肥" + u, ((TextView) child.findViewById(R.id.tvProduceName)).getText().toString());
		// Checking the row totals it: 2 x 12.5 = 25.0, and the pay button counts 1 chosen item.
		child.findViewById(R.id.checkbox).performClick();
		assertEquals("￥25.0", text(car, "tvTotalPrice"));
		assertEquals("结算(1)", text(car, "tvPay"));
		View group = adapter.getGroupView(0, true, null, list);
		// Edit mode on the group shows the + button in its child rows, so the child view is
		// rebuilt to reach it.
		group.findViewById(R.id.tvEdit).performClick();
		child = adapter.getChildView(0, 0, true, null, list);
		// + takes the count from 2 to 3, and the total follows at once: 3 x 12.5 = 37.5.
		child.findViewById(R.id.ivAdd).performClick();
		assertEquals("￥37.5", text(car, "tvTotalPrice"));
		// Tapping edit again ends editing, which is when the changed count of 3 is sent to the
		// server.
		group.findViewById(R.id.tvEdit).performClick();
		TestApp.runUntil(() -> server.records("cart").contains("\"total\":\"3\""));
	}

	/** A stocked spec chosen after a sold-out one starts at 1 without the over-stock message; + on a cleared count gives 1. */
	@Test
	public void specWindowStartsAStockedSpecAtOneAndAddsToAClearedCount() {
		String u = unique();
		String[] seller = farmer("卖家" + u);
		// The first spec has stock 0 at price 8; the second, added below, has stock 6 at price 15.
		String sellId = shopProduct(seller, "稻种" + u, "8", "0");
		server.add("spec", "sellId", sellId, "name", "10kg装", "price", "15", "marketPrice", "15", "stockCount", "6");
		farmer("买家" + u);

		GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("sellId", sellId));
		Object frag = f(detail, "fragment1");
		TestApp.runUntil(() -> f(frag, "specPopWindow") != null);
		tap(detail, "btnAdd");
		SpecPopWindow pop = f(frag, "specPopWindow");
		// Opening on the sold-out spec shows stock 0 and a count of 0.
		TestApp.runUntil(() -> "库存0".equals(text2(pop, "stockCount")));
		EditText num = f(pop, "etNum");
		assertEquals("0", num.getText().toString());
		// The toast count is noted so that switching spec can be shown to raise no toast.
		int toasts = ShadowToast.shownToastCount();
		((AdapterView<?>) f(pop, "gridview")).performItemClick(null, 1, 1);
		assertEquals("库存6", text2(pop, "stockCount"));
		assertEquals("1", num.getText().toString());
		// No new toast means going from 0 to 1 did not trip the over-stock message.
		assertEquals(toasts, ShadowToast.shownToastCount());
		// With the count cleared, + treats the empty field as 0 and gives 1.
		num.setText("");
		((View) f(pop, "ivAdd")).performClick();
		assertEquals("1", num.getText().toString());
	}

	@Test
	public void orderFromCartStaysUnpaidWhenAlipayOrWalletCannotPay() {
		String u = unique();
		String[] seller = farmer("卖家" + u);
		String sellId = shopProduct(seller, "农药" + u, "30", "10");
		farmer("买家" + u);

		GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("sellId", sellId));
		((View) f(specWindow(detail, "btnAdd"), "btnAddCar")).performClick();
		TestApp.runUntil(() -> server.records("cart").contains(sellId));
		ShopCarActivity car = open(ShopCarActivity.class, new Intent());
		TestApp.runUntil(() -> ((ExpandableListView) f(car, "exListView")).getExpandableListAdapter() != null);
		tap(car, "tvPay");
		// Paying with nothing chosen is refused with a toast.
		assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());
		((View) f(car, "ckAll")).performClick();
		tap(car, "tvPay");
		ConfirmOrderActivity order = open(ConfirmOrderActivity.class, shadowOf(car).getNextStartedActivity());
		// One item at 30 gives ￥30.0.
		assertEquals("￥30.0", text(order, "tvMoney"));
		tap(order, "tvSubmit");
		// A buyer with no address cannot submit.
		assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
		addAddressFromOrder(order, "张三" + u);
		type(order, "etComment", "周末送货" + u);
		tap(order, "tvSubmit");
		TestApp.runUntil(order::isFinishing);
		assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
		// Placing the order removes the item from the server's cart.
		assertFalse(server.records("cart").contains(sellId));

		MobileCashierActivity cashier = open(MobileCashierActivity.class, shadowOf(order).getNextStartedActivity());
		// A fresh buyer has no balance, so the cashier shows the balance-too-low line.
		TestApp.runUntil(() -> text(cashier, "tvProductMoney").startsWith("余额不足"));
		tap(cashier, "tvPay");
		// Pay needs a chosen method first.
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		tap(cashier, "linQianbao");
		tap(cashier, "tvPay");
		assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
		// The Alipay path stops at an alert dialog whose message is checked word for word below.
		tap(cashier, "linZhifubao");
		tap(cashier, "tvPay");
		TestApp.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("需要配置PARTNER | RSA_PRIVATE| SELLER",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// the order stays unpaid, in the buyer's list and its detail
		MyOrdersActivity orders = open(MyOrdersActivity.class, new Intent());
		TestApp.runUntil(() -> ((java.util.List<?>) f(orders, "group")).size() > 0);
		// The first group in the buyer's list is taken as this order, its id read from the model.
		String orderId = f(((java.util.List<?>) f(orders, "group")).get(0), "orderId");
		MyOrdersDetailActivity mine = open(MyOrdersDetailActivity.class, new Intent().putExtra("orderId", orderId));
		TestApp.runUntil(() -> text(mine, "tvState").equals("状态: 待付款"));
		assertEquals("去付款", text(mine, "tvPay"));
		// The note typed on the order screen shows on the order's detail.
		assertEquals("周末送货" + u, text(mine, "tvComments"));
	}

	@Test
	public void orderIsRefusedOnceItsOnlyAddressIsDeleted() {
		String u = unique();
		String sellId = shopProduct(farmer("卖家" + u), "薄膜" + u, "5", "20");
		farmer("买家" + u);
		GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("sellId", sellId));
		((View) f(specWindow(detail, "btnOrder"), "btnSubmit")).performClick();
		ConfirmOrderActivity order = open(ConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity());
		addAddressFromOrder(order, "周七" + u);
		// The address is deleted through the task directly, so the order screen still holds its
		// id.
		com.cyberix.newframing.task.Task_UpdateAddress del = new com.cyberix.newframing.task.Task_UpdateAddress();
		del.addressId = (String) f(order, "addressId");
		del.isdel = "1";
		del.execute();
		// Opening the address chooser and backing out returns no choice, and the order screen
		// reloads its address and finds none.
		tap(order, "rlAddress");
		ChooseAddressActivity choose = openStarted(order, ChooseAddressActivity.class);
		TestApp.settle();
		choose.onNBBack();
		giveBack(order, choose);
		TestApp.runUntil(() -> ((View) f(order, "rlAdd")).getVisibility() == View.VISIBLE);
		// Order records are snapshot before submitting so any new one would show as a change.
		String orders = server.records("order");
		tap(order, "tvSubmit");
		assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
		TestApp.settle();
		// After settling, the order records are unchanged.
		assertEquals(orders, server.records("order"));
	}

	@Test
	public void submitTappedTwicePlacesOneOrder() {
		String u = unique();
		String sellId = shopProduct(farmer("卖家" + u), "地膜" + u, "6", "20");
		farmer("买家" + u);
		GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("sellId", sellId));
		((View) f(specWindow(detail, "btnOrder"), "btnSubmit")).performClick();
		ConfirmOrderActivity order = open(ConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity());
		addAddressFromOrder(order, "吴八" + u);
		// The count of order records, parsed as a JSON array, before submitting.
		int orders = com.google.gson.JsonParser.parseString(server.records("order")).getAsJsonArray().size();
		View submit = f(order, "tvSubmit");
		// Two taps land before any work is settled, so a second order could only come from the
		// second tap.
		FarmSession.fingerTap(submit);
		FarmSession.fingerTap(submit);
		TestApp.settle();
		// Exactly one new order record.
		assertEquals(orders + 1, com.google.gson.JsonParser.parseString(server.records("order")).getAsJsonArray().size());
	}

	/** Pay mode, a once-off purchase, the seller's and buyer's steps, and the review shown on the goods. */
	@Test
	public void offlineOrderIsConfirmedSentReceivedAndReviewed() {
		String u = unique();
		String[] seller = farmer("卖家" + u);
		String sellId = shopProduct(seller, "种子" + u, "8", "20");
		String[] buyer = farmer("买家" + u);

		GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("sellId", sellId));
		// + on the spec window takes the count from 1 to 2, so 2 x 8 = 16.0.
		SpecPopWindow pop = specWindow(detail, "btnOrder");
		((View) f(pop, "ivAdd")).performClick();
		((View) f(pop, "btnSubmit")).performClick();
		ConfirmOrderActivity order = open(ConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity());
		assertEquals("￥16.0", text(order, "tvMoney"));
		addAddressFromOrder(order, "李四" + u);
		// a second address, chosen on the address chooser, is the one the order goes to
		FarmSession.address("李五" + u, "无锡市2号", "13912345679");
		tap(order, "rlAddress");
		ChooseAddressActivity choose = openStarted(order, ChooseAddressActivity.class);
		TestApp.runUntil(() -> indexOf(f(choose, "data"), "consignee", "李五" + u) >= 0);
		int row = indexOf(f(choose, "data"), "consignee", "李五" + u);
		((AdapterView<?>) f(choose, "lvAddress")).performItemClick(null, row, row);
		giveBack(order, choose);
		// The chosen consignee replaces the first address on the order screen.
		assertEquals("收货人：李五" + u, text(order, "tvUserName"));
		tap(order, "rlPayMode");
		ChooseModeActivity mode = openStarted(order, ChooseModeActivity.class);
		ListView modes = f(mode, "listview");
		// Position 1 in the pay-mode list; the text check after giveBack shows it is the offline
		// mode.
		modes.performItemClick(null, 1, 1);
		giveBack(order, mode);
		assertEquals("线下支付", text(order, "tvPayMode"));
		tap(order, "tvSubmit");
		TestApp.runUntil(order::isFinishing);
		Intent next = shadowOf(order).getNextStartedActivity();
		// An offline order goes to the buyer's order list instead of the cashier.
		assertEquals(MyOrdersActivity.class.getName(), next.getComponent().getClassName());
		MyOrdersActivity orders = open(MyOrdersActivity.class, next);
		TestApp.runUntil(() -> ((java.util.List<?>) f(orders, "group")).size() > 0);
		String orderId = f(((java.util.List<?>) f(orders, "group")).get(0), "orderId");

		// the seller agrees to the offline payment and sends the goods
		login(seller[2], seller[3]);
		ManagerOrderActivity sold = open(ManagerOrderActivity.class, new Intent());
		// The waiting-for-payment tab holds the new order, first in its list.
		tap(sold, "tvWaitPay");
		TestApp.runUntil(() -> indexOf(f(sold, "group"), "orderId", orderId) == 0);
		((ExpandableListView) f(sold, "exListView")).performItemClick(null, 1, 1);
		ManagerOrderDetailActivity sell = open(ManagerOrderDetailActivity.class, shadowOf(sold).getNextStartedActivity());
		assertEquals(orderId, sell.getIntent().getStringExtra("orderId"));
		// Offline orders first need the seller's agreement; the same button then turns into the
		// ship button.
		TestApp.runUntil(() -> "同意线下".equals(text(sell, "tvAccept")));
		tap(sell, "tvAccept");
		TestApp.runUntil(() -> "确认发货".equals(text(sell, "tvAccept")));
		tap(sell, "tvAccept");
		// After shipping the order waits for the buyer to receive it.
		TestApp.runUntil(() -> text(sell, "tvState").equals("状态: 待收货"));

		// the buyer receives and reviews
		login(buyer[2], buyer[3]);
		MyOrdersActivity bought = open(MyOrdersActivity.class, new Intent());
		TestApp.runUntil(() -> ((java.util.List<?>) f(bought, "group")).size() == 1);
		// The buyer sees the one order as waiting for receipt.
		assertEquals("待收货", f(((java.util.List<?>) f(bought, "group")).get(0), "state"));
		((ExpandableListView) f(bought, "exListView")).performItemClick(null, 1, 1);
		MyOrdersDetailActivity mine = open(MyOrdersDetailActivity.class, shadowOf(bought).getNextStartedActivity());
		// The detail shows the second address, the one chosen on the chooser.
		TestApp.runUntil(() -> text(mine, "tvAddress").contains("无锡市2号"));
		TestApp.runUntil(() -> "确认收货".equals(text(mine, "tvPay")));
		// Confirming receipt turns the button into the review button.
		tap(mine, "tvPay");
		TestApp.runUntil(() -> "立即评价".equals(text(mine, "tvPay")));
		assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
		tap(mine, "tvPay");
		PubAssessActivity assess = open(PubAssessActivity.class, shadowOf(mine).getNextStartedActivity());
		TestApp.runUntil(() -> ((java.util.List<?>) f(assess, "data")).size() == 1);
		Object goods = ((java.util.List<?>) f(assess, "data")).get(0);
		// The review text is set on the model in the review list instead of being typed into a row
		// view.
		setField(goods, "disContent", "发芽率高" + u);
		tap(assess, "tvSubmit");
		TestApp.runUntil(assess::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		MyOrdersDetailActivity done = open(MyOrdersDetailActivity.class, new Intent().putExtra("orderId", orderId));
		TestApp.runUntil(() -> "查看评价".equals(text(done, "tvPay")));
		tap(done, "tvPay");
		LookAssessActivity look = open(LookAssessActivity.class, shadowOf(done).getNextStartedActivity());
		// The review may show either in the screen's text or in its list data, so either match
		// passes.
		TestApp.runUntil(() -> TestApp.screenText(look).contains("发芽率高" + u) || listHas(look, "发芽率高" + u));

		// the goods' review list shows it
		GoodsAssessListActivity reviews = open(GoodsAssessListActivity.class, new Intent().putExtra("productsellId", sellId));
		// The goods' own review list shows the same text.
		TestApp.runUntil(() -> listHas(reviews, "发芽率高" + u));
	}

	@Test
	public void payPasswordIsSetRecoveredThenCheckedAndTheOldOneRefused() {
		String u = unique();
		// farmer()[2] is used as this user's phone for the recovery code.
		String phone = farmer("密码" + u)[2];
		PswForPayActivity set = open(PswForPayActivity.class, new Intent().putExtra("flag", "1"));
		type(set, "etNewPsw", "12345");
		type(set, "etNewPsw2", "12345");
		tap(set, "btnSubmit");
		// A 5-digit password is refused; 6 digits are required.
		assertEquals("请输入6位新密码", ShadowToast.getTextOfLatestToast());
		type(set, "etNewPsw", "123456");
		type(set, "etNewPsw2", "123465");
		tap(set, "btnSubmit");
		// The two entries must match.
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(set, "etNewPsw2", "123456");
		tap(set, "btnSubmit");
		TestApp.runUntil(set::isFinishing);

		// forgotten, it is recovered with a code sent to the user's phone, none asked for at first
		ChangePayForPswActivity manage = open(ChangePayForPswActivity.class, new Intent().putExtra("flag", "1"));
		tap(manage, "rlForgetPsw");
		FindPswActivity find = open(FindPswActivity.class, shadowOf(manage).getNextStartedActivity());
		type(find, "etMobile", phone);
		type(find, "etPsw", "654321");
		type(find, "etPsw2", "654321");
		tap(find, "btnRegister");
		// Without a requested code the recovery is refused.
		assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
		tap(find, "btnReceiveYzm");
		// YzmGuid is filled in once the code request returns; until then it is "".
		TestApp.runUntil(() -> !"".equals(f(find, "YzmGuid")));
		// The code is read back from the server for this phone.
		type(find, "etYzm", server.lastCode(phone));
		tap(find, "btnRegister");
		TestApp.runUntil(find::isFinishing);
		assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

		// changing it first asks for the current one: the old one is refused, the new one accepted
		tap(manage, "rlChangePsw");
		ConfirmPswForPayActivity confirm = open(ConfirmPswForPayActivity.class, shadowOf(manage).getNextStartedActivity());
		// The password pad exists only after the screen finishes loading.
		TestApp.runUntil(() -> f(confirm, "hxPsw") != null);
		// The password set at the start is the old one now, so it must be refused.
		enterPassword(confirm, "123456");
		TestApp.runUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(confirm.isFinishing());
		// A refused password starts no screen.
		assertEquals(null, shadowOf(confirm).getNextStartedActivity());
		enterPassword(confirm, "654321");
		TestApp.runUntil(confirm::isFinishing);
		Intent next = shadowOf(confirm).getNextStartedActivity();
		assertEquals(PswForPayActivity.class.getName(), next.getComponent().getClassName());
		// A right password leads on to setting a new one, with title extra "psw".
		assertEquals("psw", next.getStringExtra("title"));
	}

	@Test
	public void addressFormChecksFieldsAndTheListShowsTheSavedOne() {
		String u = unique();
		farmer("地址" + u);
		MyAddressListActivity list = open(MyAddressListActivity.class, new Intent());
		// The right bar text opens the add-address form.
		list.getNbBar().nbRightText.performClick();
		AddMyAddressActivity add = open(AddMyAddressActivity.class, shadowOf(list).getNextStartedActivity());
		tap(add, "tvSave");
		// Checks run in the order name, address, phone, then phone format.
		assertEquals("请输入收货人姓名!", ShadowToast.getTextOfLatestToast());
		type(add, "etName", "王五" + u);
		tap(add, "tvSave");
		assertEquals("请输入详细地址!", ShadowToast.getTextOfLatestToast());
		type(add, "etAddress", "苏州市1号");
		tap(add, "tvSave");
		assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
		type(add, "etPhone", "12345");
		tap(add, "tvSave");
		assertEquals("手机号码错误!", ShadowToast.getTextOfLatestToast());
		// No refused attempt saved an address.
		assertFalse(server.records("address").contains("王五" + u));
		type(add, "etPhone", "13812345678");
		tap(add, "tvSave");
		TestApp.runUntil(add::isFinishing);
		MyAddressListActivity again = open(MyAddressListActivity.class, new Intent());
		// The reopened list loads the saved consignee.
		TestApp.runUntil(() -> indexOf(f(again, "data"), "consignee", "王五" + u) >= 0);
	}

	/** A pull-to-refresh on the wallet's 充值 tab, which has no list to load, ends the spinner. */
	@Test
	public void walletRechargeTabRefreshEndsSpinner() throws Exception {
		farmer("钱包" + unique());
		ManagerMoneyActivity wallet = open(ManagerMoneyActivity.class, new Intent().putExtra("flag", "1"));
		TestApp.settle();
		tap(wallet, "tvCz");
		// SwipeRefreshLayout has no public getter for its listener, so it is read by reflection
		// and called as a pull would.
		android.support.v4.widget.SwipeRefreshLayout swipe = f(wallet, "mSwipeLayout");
		swipe.setRefreshing(true);
		java.lang.reflect.Field l = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
		l.setAccessible(true);
		((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) l.get(swipe)).onRefresh();
		TestApp.settle();
		// The recharge tab has no list to load, yet the refresh still has to stop the spinner.
		assertFalse(swipe.isRefreshing());
	}

	/** The card screen asks for a pay password first; binding a card checks the password and the card number. */
	@Test
	public void bankCardIsBoundAfterThePayPasswordAndWalletWithoutMoneyCannotCashOut() {
		String u = unique();
		farmer("钱包" + u);
		// A bank record for the bank chooser to list.
		server.add("bank", "bankName", "农业银行" + u, "banklogo", "");

		ManagerMoneyActivity wallet = open(ManagerMoneyActivity.class, new Intent().putExtra("flag", "1"));
		// A fresh farmer's wallet shows 0.00, so cashing out is refused.
		TestApp.runUntil(() -> text(wallet, "tvMoney").equals("0.00  元"));
		tap(wallet, "tvCash");
		assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast());

		MyCardActivity card = open(MyCardActivity.class, new Intent().putExtra("flag", "1"));
		// With no pay password yet, the card screen shows a dialog; its confirm button starts the
		// set-password screen.
		TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.tvQd).performClick();
		PswForPayActivity set = open(PswForPayActivity.class, shadowOf(card).getNextStartedActivity());
		type(set, "etNewPsw", "246810");
		type(set, "etNewPsw2", "246810");
		tap(set, "btnSubmit");
		TestApp.runUntil(set::isFinishing);

		MyCardActivity none = open(MyCardActivity.class, new Intent().putExtra("flag", "1"));
		// Reopened with a password set but no card bound, the screen says so in a toast.
		TestApp.runUntil(() -> "未绑定银行卡".equals(ShadowToast.getTextOfLatestToast()));
		none.getNbBar().nbRightText.performClick();
		// Binding a card starts with confirming the pay password.
		ConfirmPswForPayActivity confirm = open(ConfirmPswForPayActivity.class, shadowOf(none).getNextStartedActivity());
		TestApp.runUntil(() -> f(confirm, "hxPsw") != null);
		enterPassword(confirm, "246810");
		TestApp.runUntil(confirm::isFinishing);
		ChooseBankListActivity banks = open(ChooseBankListActivity.class, shadowOf(confirm).getNextStartedActivity());
		TestApp.runUntil(() -> indexOf(f(banks, "data"), "bankName", "农业银行" + u) >= 0);
		int row = indexOf(f(banks, "data"), "bankName", "农业银行" + u);
		((AdapterView<?>) f(banks, "lvBank")).performItemClick(null, row, row);
		BingBankCard bind = open(BingBankCard.class, shadowOf(banks).getNextStartedActivity());
		assertEquals("农业银行" + u, text(bind, "tvBankName"));
		// Checks run in the order holder name, open bank, card number, then card number validity.
		tap(bind, "tvConfirm");
		assertEquals("请输入开户人姓名!", ShadowToast.getTextOfLatestToast());
		type(bind, "etBankUser", "赵六");
		tap(bind, "tvConfirm");
		assertEquals("请输入开户行地址!", ShadowToast.getTextOfLatestToast());
		type(bind, "etOpenbank", "南京分行");
		tap(bind, "tvConfirm");
		assertEquals("请输入银行卡卡号!", ShadowToast.getTextOfLatestToast());
		// This number and the accepted one below differ only in the last digit.
		type(bind, "etBankNo", "4111111111111112");
		tap(bind, "tvConfirm");
		assertEquals("银行卡卡号错误!", ShadowToast.getTextOfLatestToast());
		type(bind, "etBankNo", "4111111111111111");
		tap(bind, "tvConfirm");
		TestApp.runUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
		MyCardActivity mine = open(MyCardActivity.class, shadowOf(bind).getNextStartedActivity());
		// The card list shows the last four digits, 1111, and the holder's name.
		TestApp.runUntil(() -> text(mine, "tvInfo").equals("尾号(1111)   赵六"));
		assertEquals("农业银行" + u, text(mine, "tvBankName"));
	}

	/** An order paid from the buyer's wallet reaches the selling farm's balance; the farm withdraws part and keeps the rest. */
	@Test
	public void sellerPaidThroughTheWalletWithdrawsPartAndKeepsTheRest() {
		String u = unique();
		String[] seller = farmer("卖家" + u);
		String sellId = shopProduct(seller, "化肥" + u, "40", "10");
		// Type "2" sets the organisation's pay password while the seller is logged in; the card
		// bound next is also type "2".
		payPassword("2", "112233");
		Task_BindBank card = new Task_BindBank();
		card.type = "2";
		card.bank = "农业银行";
		card.bankNo = "4111111111111111";
		card.bankUser = "卖家" + u;
		card.openbank = "南京分行";
		card.execute();
		// a buyer whose wallet holds money from outside the app (its 充值 is not offered)
		server.add("user", "userName", "买家" + u, "pwd", "pw" + u, "realName", "买家" + u, "phone", FarmSession.phone(), "money", "100");
		login("买家" + u, "pw" + u);
		// Type "1" sets the buyer's own pay password, the one the cashier asks for.
		payPassword("1", "135790");
		// A once-off purchase of 1 item through the task; its response data carries the gatheingId
		// the cashier pays.
		Task_OncePurchase buy = new Task_OncePurchase();
		buy.addressId = FarmSession.address("买家" + u, "村西头", "13912345678");
		buy.productsellId = sellId;
		buy.specId = FarmSession.find("spec", "sellId", sellId).get("specpriceId").getAsString();
		buy.sumorder = "1";
		buy.paymentMode = "1";
		buy.shippingMode = "1";
		String gatheingId = FarmSession.data(buy.execute()).get("gatheingId").getAsString();

		// The cashier opens on that gatheingId with the price 40.0.
		MobileCashierActivity cashier = open(MobileCashierActivity.class, new Intent().putExtra("gatheingId", gatheingId).putExtra("price", "40.0"));
		// Pays only once the balance of 100 shows and the password pad is ready.
		TestApp.runUntil(() -> text(cashier, "tvProductMoney").equals("￥100.00") && f(cashier, "hxPsw") != null);
		tap(cashier, "linQianbao");
		tap(cashier, "tvPay");
		// The buyer's pay password goes into the dialog the pay tap opens.
		typePassword("135790");
		TestApp.runUntil(cashier::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		// The seller logs back in with only the phone this time.
		login(seller[2]);
		ManagerMoneyActivity wallet = open(ManagerMoneyActivity.class, new Intent().putExtra("flag", "2"));
		// The 40 paid reaches the seller organisation's wallet (flag "2").
		TestApp.runUntil(() -> text(wallet, "tvMoney").equals("40.00  元"));
		tap(wallet, "tvCash");
		PersonCashActivity cash = open(PersonCashActivity.class, shadowOf(wallet).getNextStartedActivity());
		TestApp.runUntil(() -> text(cash, "tvInfo").equals("尾号(1111)   卖家" + u) && f(cash, "hxPsw") != null);
		// Withdrawing 15 of 40 should leave 25.00.
		type(cash, "etMoney", "15");
		tap(cash, "tvSubmit");
		// The organisation pay password confirms the withdrawal.
		typePassword("112233");
		TestApp.runUntil(cash::isFinishing);
		ManagerMoneyActivity after = open(ManagerMoneyActivity.class, new Intent().putExtra("flag", "2"));
		TestApp.runUntil(() -> text(after, "tvMoney").equals("25.00  元"));
	}

	/** A farm product its seller has since deleted: tapping order or the seller on its detail leaves the screen standing. */
	@Test
	public void deletedFarmProduceDetailTakesOrderTapsWithoutCrashing() {
		String u = unique();
		farmer("删果农" + u);
		// Seeded through farmProduce with start count 1 and price 3 by the logged-in farmer.
		String produceId = farmProduce(u, "梨", "1", "3");
		Task_BatchdellFarm del = new Task_BatchdellFarm();
		del.producesellId = produceId;
		// The product is deleted through the task before any screen opens it.
		del.execute();
		farmer("买梨" + u);

		PageFarmProduceDetailActivity detail = open(PageFarmProduceDetailActivity.class, new Intent().putExtra("producesellId", produceId));
		TestApp.settle();
		tap(detail, "btnOrder");
		tap(detail, "rlUserInfo");
		// Both taps on the deleted product leave the detail open.
		assertFalse(detail.isFinishing());
	}

	/** Ordering a farm product: the detail's order dialog keeps to the start and sellable counts; the order goes to the cashier unpaid. */
	@Test
	public void farmProduceOrderKeepsToCountLimitsAndStaysUnpaid() {
		String u = unique();
		farmer("果农" + u);
		// Start count 3 at price 4.5, with 10 on sale as farmProduce sets.
		String produceId = farmProduce(u, "橘子", "3", "4.5");
		farmer("买橘子" + u);

		PageFarmProduceDetailActivity detail = open(PageFarmProduceDetailActivity.class, new Intent().putExtra("producesellId", produceId));
		TestApp.runUntil(() -> f(detail, "farmProduceModel") != null);
		tap(detail, "btnOrder");
		// The order tap shows a dialog for the count; its field and confirm button are taken from
		// it.
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		EditText count = dialog.findViewById(R.id.etRemark);
		View ok = dialog.findViewById(R.id.tvQd);
		ok.performClick();
		// Rules are checked in order: empty, over the 10 on sale, under the start count of 3.
		assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
		count.setText("11");
		ok.performClick();
		assertEquals("购买数量不能超过可售数量", ShadowToast.getTextOfLatestToast());
		count.setText("2");
		ok.performClick();
		assertEquals("购买数量不能少于起售数量", ShadowToast.getTextOfLatestToast());
		// No refused count starts the order screen.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		count.setText("4");
		ok.performClick();
		FarmProduceConfirmOrderActivity order = open(FarmProduceConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity());
		// 4 x 4.5 = 18.0 shown with the count x4.
		assertEquals("￥18.0", text(order, "tvMoney"));
		assertEquals("x4", text(order, "tvCount"));
		addAddressFromOrder(order, "孙七" + u);
		tap(order, "tvSubmit");
		TestApp.runUntil(order::isFinishing);
		MobileCashierActivity cashier = open(MobileCashierActivity.class, shadowOf(order).getNextStartedActivity());
		// The cashier gets the same 18.0.
		assertEquals("￥18.0", text(cashier, "tvPrice"));
		TestApp.runUntil(() -> text(cashier, "tvProductMoney").startsWith("余额不足"));
		tap(cashier, "linQianbao");
		tap(cashier, "tvPay");
		assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
		MyOrdersActivity orders = open(MyOrdersActivity.class, new Intent());
		TestApp.runUntil(() -> ((java.util.List<?>) f(orders, "group")).size() == 1);
		// The new order waits for payment.
		assertEquals("待付款", f(((java.util.List<?>) f(orders, "group")).get(0), "state"));
	}

	/** The order total is quantity times price to the cent: 3 x 1.1 shows and pays 3.3. */
	@Test
	public void farmProduceOrderTotalIsExact() {
		farmer("买苹果" + unique());
		// The model is built here and passed in the intent, so no server product is needed.
		com.cyberix.newframing.model.FarmProduceModel produce = new com.cyberix.newframing.model.FarmProduceModel();
		produce.title = "苹果";
		produce.price = "1.1";
		produce.imgPaths = new String[0];
		FarmProduceConfirmOrderActivity order = open(FarmProduceConfirmOrderActivity.class,
				new Intent().putExtra("farmProduceModel", produce).putExtra("sumorder", "3"));
		// In double arithmetic 3 * 1.1 is 3.3000000000000003, so ￥3.3 shows the total is kept to
		// the cent.
		assertEquals("￥3.3", text(order, "tvMoney"));
	}

	/** A goods detail whose goods are no longer on sale: the spec, shop and chat taps open nothing and do not crash. */
	@Test
	public void goneGoodsDetailIgnoresSpecShopAndChat() {
		farmer("买家" + unique());
		// A sellId no record has.
		GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("sellId", "gone" + unique()));
		TestApp.settle();
		Object frag = f(detail, "fragment1");
		for (String tapped : new String[] { "rlSpec", "linShop", "linChat" }) {
			((View) f(frag, tapped)).performClick();
		}
		// None of the three taps started a screen.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- helpers

	/** A farm product (10 斤 on sale) put up by the logged-in farmer through Task_SaveFarmProduce; its id. */
	private static String farmProduce(String u, String title, String startsell, String price) {
		// typeId "t" + u names no seeded type; only the returned id is used by callers.
		Task_SaveFarmProduce save = new Task_SaveFarmProduce();
		save.typeId = "t" + u;
		save.title = title + u;
		save.unit = "斤";
		// 10 on sale, the bound the order tests check against.
		save.cansellNumber = "10";
		save.startsellNumber = startsell;
		save.price = price;
		save.describe = "";
		save.imgPaths = new java.util.ArrayList<>();
		// The id comes from the data part of the save task's response.
		return FarmSession.data(save.execute()).get("producesellId").getAsString();
	}

	private static String text2(Object o, String field) {
		// Reads the text of a TextView held in a field of any object, such as the spec window, not
		// only an activity.
		return ((TextView) f(o, field)).getText().toString();
	}

	private static void setField(Object o, String name, String value) {
		try {
			// getDeclaredField finds fields of the object's own class only, not of its
			// superclasses.
			java.lang.reflect.Field fl = o.getClass().getDeclaredField(name);
			fl.setAccessible(true);
			fl.set(o, value);
		} catch (ReflectiveOperationException e) {
			// Reflection failures are turned into an unchecked error so the test fails there.
			throw new IllegalStateException(e);
		}
	}

	/** Sets the logged-in user's (type 1) or organisation's (type 2) pay password. */
	private static void payPassword(String type, String pwd) {
		Task_SetPayPsw set = new Task_SetPayPsw();
		set.type = type;
		// The password is sent as its MD5 hash.
		set.pwd = MD5.getMd5(pwd);
		// The raw response must contain a true status, or the test fails at once.
		assertTrue(String.valueOf(set.execute()).contains("\"status\":\"true\""));
	}

	/** Types the pay password into the password dialog the screen shows. */
	private static void typePassword(String pwd) {
		// Waits for the password dialog to show before typing into it.
		TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		((EditText) ShadowDialog.getLatestDialog().findViewById(com.epoint.resource.R.id.etPsw)).setText(pwd);
	}

	/** Types the password on the screen's password keypad, key by key. */
	private static void enterPassword(Activity a, String digits) {
		View pad = f(a, "pswView");
		// Each digit needs a matching key on the pad; a missing one fails the test naming the
		// digit.
		for (char c : digits.toCharArray()) {
			View key = findKey(pad, String.valueOf(c));
			assertNotNull("key " + c, key);
			key.performClick();
		}
	}

	private static View findKey(View v, String label) {
		// A key is a clickable TextView whose text is exactly the label.
		if (v instanceof TextView && v.hasOnClickListeners() && label.equals(((TextView) v).getText().toString())) return v;
		// Depth-first search over children; the first match wins.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findKey(((ViewGroup) v).getChildAt(i), label);
				if (found != null) return found;
			}
		}
		// null when no view in the tree matches.
		return null;
	}

	/** Whether any model in the screen's list data has a field holding the text. */
	private static boolean listHas(Activity a, String text) {
		java.util.List<?> data = f(a, "data");
		for (Object o : data) {
			// Each model is turned into JSON and searched, so a match in any field counts.
			if (new com.google.gson.Gson().toJson(o).contains(text)) return true;
		}
		return false;
	}
}
