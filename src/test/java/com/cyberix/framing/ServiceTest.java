/*
 * Robolectric tests for rural service requests: publishing through the screens or the app's tasks,
 * the officials' to-do list, providers' responses, the publisher's confirming and rating, and the
 * lists and sheets that show these. Each test makes its own area code, names and organisations
 * from the SEQ counter, registers people, and switches between them with login. Each screen or
 * task then acts for the logged-in user, and the order of logins carries the scenario. Shared
 * helpers publish and respond without the screens where the screen flow is not under test. Checks
 * read the server's records with find, count, size and s, and read list rows by drawing them
 * through rowText and texts.
 */
package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.find;
import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.registerFarm;
import static com.cyberix.framing.FarmSession.registerPerson;
import static com.cyberix.framing.FarmSession.registerProvider;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyberix.newframing.actys.FarmAccessActivity;
import com.cyberix.newframing.actys.FarmBeatDownActivity;
import com.cyberix.newframing.actys.FarmListBeatDownActivity;
import com.cyberix.newframing.actys.FarmListRecordActivity;
import com.cyberix.newframing.actys.FarmPubActivity;
import com.cyberix.newframing.actys.FarmSHServiceActivity;
import com.cyberix.newframing.actys.FarmSHServiceDetailActivity;
import com.cyberix.newframing.actys.FarmServicePublicActivity;
import com.cyberix.newframing.actys.FarmZJServiceActivity;
import com.cyberix.newframing.actys.FarmZJServiceDetailActivity;
import com.cyberix.newframing.actys.FarmZFServiceActivity;
import com.cyberix.newframing.actys.FarmZFServiceDetailActivity;
import com.cyberix.newframing.actys.ListApplyUserActivity;
import com.cyberix.newframing.actys.MyDealListActivity;
import com.cyberix.newframing.actys.MyPublishListActivity;
import com.cyberix.newframing.actys.MyTodoListActivity;
import com.cyberix.newframing.actys.MyTodoListDetailActivity;
import com.cyberix.newframing.actys.FarmMyTodoActivity;
import com.cyberix.newframing.actys.NewServicePubActivity;
import com.cyberix.newframing.actys.ServicePublishActivity;
import com.cyberix.newframing.actys.StaBeatListActivity;
import com.cyberix.newframing.actys.ServiceSheetActivity;
import com.cyberix.newframing.actys.SheetActivity;
import com.cyberix.newframing.task.Task_Confrim;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.util.FileUtils;
import com.cyberix.newframing.task.Task_Invitation;
import com.cyberix.newframing.task.Task_Save;
import com.cyberix.newframing.task.Task_SaveAgriTech;
import com.cyberix.newframing.frgs.FarmServiceFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellatra.frame.core.db.service.FrmDBService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import server.StandInServer;

/**
 * Rural services: a help request published through the app's screens, its way to the officials'
 * to-do list, a provider's response, the publisher's rating, the lists that show them, and the rules
 * those steps rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	/**
	 * Starts at the current milliseconds mod 10^7, so runs begin from different values;
	 * incrementAndGet then gives every call within a run a new number.
	 */
	private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 10000000L);

	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
	}

	// ------------------------------------------------------------------ jobs

	/** ServicePublishActivity's three steps save a request, with a camera photo, for the officials; their to-do list shows it. */
	@Test
	public void publishedRequestReachesOfficialsTodoList() throws Exception {
		// Keeps the last four digits. For example, if next() is 1234567, 1234567 % 10000 is 4567
		// and area is "324567".
		String area = "32" + next() % 10000;
		String govOrg = server.add("org", "orgName", "农业局" + next(), "type", "1", "areaCode", area);
		String farmer = registerPerson("农户%s", area);
		String official = registerPerson("农户%s", area);
		// The official is logged in when invited; the invitation then adds the official to govOrg.
		login(official);
		invite(official, govOrg);
		login(farmer);
		String title = "玉米虫害" + next();

		// The typeId extra becomes the stored servicetype, checked as "t1" below.
		ActivityController<ServicePublishActivity> c = Robolectric.buildActivity(ServicePublishActivity.class,
				new Intent().putExtra("typeId", "t1").putExtra("typeCode", "c1")).setup();
		ServicePublishActivity screen = c.get();
		// Runs queued main-looper work so the first step's fragment has its view before it is
		// used.
		idle();
		View image = ServicePublishActivity.fragments[0].getView();
		((EditText) image.findViewById(R.id.etTitle)).setText(title);
		// a photo taken with the camera (the add cell's "拍照") goes with the request
		SelectPhotosAction.tempSelectBitmap.clear();
		// With the camera permission granted, the add cell's sheet goes straight to the camera.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		((GridView) image.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		FarmSession.sheetItem(0).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a 40x30 JPEG under the file name the camera intent asked for. try-with-resources
		// closes it before the result arrives.
		try (FileOutputStream out = new FileOutputStream(FileUtils.SDPATH + shot.getLastPathSegment())) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// A camera writes to EXTRA_OUTPUT, so RESULT_OK with an empty intent is enough.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
		image.findViewById(R.id.btnNext).performClick();
		idle();
		View video = ServicePublishActivity.fragments[1].getView();
		((EditText) video.findViewById(R.id.etContent)).setText("叶子发黄，请来看看");
		video.findViewById(R.id.btnNext).performClick();
		idle();
		View select = ServicePublishActivity.fragments[2].getView();
		select.findViewById(R.id.btnSubmit).performClick();
		TestApp.runUntil(screen::isFinishing);
		// On success the screen shows "发布成功", finishes and starts the publisher's list.
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MyPublishListActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		JsonObject stored = find("supply", "title", title);
		assertEquals("叶子发黄，请来看看", s(stored, "content"));
		assertEquals("t1", s(stored, "servicetype"));
		// The image field holds the upload URL, which contains the server's image path.
		assertTrue(s(stored, "img"), s(stored, "img").contains("/qiniu/image/"));
		c.pause().stop().destroy();

		login(official);
		// Logged in as the official again, whose to-do list should now show the request.
		ActivityController<MyTodoListActivity> todo = Robolectric.buildActivity(MyTodoListActivity.class).setup();
		ListView list = (ListView) todo.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The area is new to this test, so row 0 is expected to be this request.
		assertTrue(rowText(list, 0).contains(title));
		todo.pause().stop().destroy();
	}

	/**
	 * An official sees the unread count (FarmMyTodoActivity), opens the to-do (MyTodoListDetailActivity):
	 * it is marked read and shows the request; following it twice gets the server's refusal the second
	 * time; "服务响应" leads to FarmBeatDownActivity.
	 */
	@Test
	public void officialOpensTodoFollowsAndResponds() {
		String area = "31" + next() % 10000;
		String govOrg = server.add("org", "orgName", "乡政府" + next(), "type", "1", "areaCode", area);
		String official = registerPerson("农户%s", area);
		login(official);
		invite(official, govOrg);
		login(registerPerson("农户%s", area));
		String title = "道路积水" + next();
		Task_Save save = new Task_Save();
		save.title = title;
		save.content = "村口积水";
		save.zf = "1";
		// Task_Save is run directly with zf "1"; the test expects a to-do item for the area's
		// officials.
		assertTrue(String.valueOf(save.execute()).contains("\"status\":\"true\""));
		String supplyId = s(find("supply", "title", title), "supplyId");
		// The penditem record for this supply is the official's to-do item, and the detail screen
		// needs its id.
		String penditemId = s(find("penditem", "supplyId", supplyId), "penditemId");

		login(official);
		ActivityController<FarmMyTodoActivity> hub = Robolectric.buildActivity(FarmMyTodoActivity.class).setup();
		TextView count = (TextView) hub.get().findViewById(R.id.tvMyTodo);
		// The hub counts one unread to-do before the detail is opened.
		TestApp.runUntil(() -> "我的待办(1个)".equals(count.getText().toString()));

		ActivityController<MyTodoListDetailActivity> d = Robolectric.buildActivity(MyTodoListDetailActivity.class,
				new Intent().putExtra("supplyId", supplyId).putExtra("penditemId", penditemId)).setup();
		MyTodoListDetailActivity detail = d.get();
		TextView shownTitle = (TextView) detail.findViewById(R.id.tvTitle);
		TestApp.runUntil(() -> title.equals(shownTitle.getText().toString()));
		assertEquals("村口积水", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
		detail.findViewById(R.id.linFollow).performClick();
		TestApp.runUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已关注", ((TextView) detail.findViewById(R.id.tvFollow)).getText().toString());
		detail.findViewById(R.id.linFollow).performClick();
		// A second follow is refused by the server, and its message is shown as the toast.
		TestApp.runUntil(() -> "已经关注过了".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.btnAccess).performClick();
		Intent respond = shadowOf(detail).getNextStartedActivity();
		assertEquals(FarmBeatDownActivity.class.getName(), respond.getComponent().getClassName());
		// The response screen gets the request id under the key supplydemandId.
		assertEquals(supplyId, respond.getStringExtra("supplydemandId"));
		d.pause().stop().destroy();

		TestApp.settle();
		hub.pause().resume();
		// Resuming the hub after the detail was opened shows 0, since opening it marked the to-do
		// read.
		TestApp.runUntil(() -> "我的待办(0个)".equals(count.getText().toString()));
		hub.pause().stop().destroy();
	}

	/** The publish hub (FarmPubActivity) opens the service-type grid, which opens the form for the chosen type; a society post keeps its price. */
	@Test
	public void serviceTypeGridOpensFormThatPublishesSocietyRequest() {
		String area = "33" + next() % 10000;
		String typeName = "农机" + next();
		// A level-1 service type, so the publish grid lists it.
		String typeId = server.add("servicetype", "typeName", typeName, "typeCode", "NJ", "typeLevel", "1");
		login(registerPerson("农户%s", area));

		ActivityController<FarmPubActivity> hub = Robolectric.buildActivity(FarmPubActivity.class).setup();
		hub.get().findViewById(R.id.linPubService).performClick();
		assertEquals(FarmServicePublicActivity.class.getName(),
				shadowOf(hub.get()).getNextStartedActivity().getComponent().getClassName());
		hub.pause().stop().destroy();

		ActivityController<FarmServicePublicActivity> grid = Robolectric.buildActivity(FarmServicePublicActivity.class).setup();
		ViewGroup pager = (ViewGroup) grid.get().findViewById(R.id.popup_viewpager);
		// Waits until some grid page has an item showing typeName, then taps its rlMenu.
		TestApp.runUntil(() -> findGridItem(pager, typeName) != null);
		findGridItem(pager, typeName).findViewById(R.id.rlMenu).performClick();
		Intent open = shadowOf(grid.get()).getNextStartedActivity();
		assertEquals(NewServicePubActivity.class.getName(), open.getComponent().getClassName());
		// The form receives the chosen type's id, which is stored as servicetype.
		assertEquals(typeId, open.getStringExtra("typeId"));
		grid.pause().stop().destroy();

		String title = "收割" + next() % 100000;
		ActivityController<NewServicePubActivity> c = Robolectric.buildActivity(NewServicePubActivity.class, open).setup();
		NewServicePubActivity form = c.get();
		((EditText) form.findViewById(R.id.etTitle)).setText(title);
		((EditText) form.findViewById(R.id.etContent)).setText("三亩小麦");
		// tvSH switches the form to a society post, which shows the price field.
		form.findViewById(R.id.tvSH).performClick();
		((EditText) form.findViewById(R.id.etPrice)).setText("300");
		form.findViewById(R.id.btnSubmit).performClick();
		TestApp.runUntil(form::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JsonObject stored = find("supply", "title", title);
		assertEquals(typeId, s(stored, "servicetype"));
		assertEquals("300", s(stored, "price"));
		// The stored flags match the choices made: sh "1" and price "300".
		assertEquals("1", s(stored, "sh"));
		c.pause().stop().destroy();
	}

	/**
	 * A provider answers a request (FarmBeatDownActivity); the publisher sees the answer in the service
	 * list, rates it (FarmAccessActivity) and the list then shows the rating; the provider's deal list
	 * holds the request.
	 */
	@Test
	public void providerRespondsAndPublisherRates() {
		String area = "34" + next() % 10000;
		String farmer = registerPerson("农户%s", area);
		String orgName = "农服社" + next();
		// registerProvider also creates the organisation orgName, whose name the publisher's list
		// shows.
		String provider = registerProvider("服务员%s", area, orgName, null);
		login(farmer);
		String supplyId = publish("病猪求助" + next());

		login(provider);
		ActivityController<FarmBeatDownActivity> b = Robolectric.buildActivity(FarmBeatDownActivity.class,
				new Intent().putExtra("supplydemandId", supplyId)).setup();
		((EditText) b.get().findViewById(R.id.etContent)).setText("明天上午到");
		b.get().findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(b.get()::isFinishing);
		// A successful response shows "响应成功" and closes the screen.
		assertEquals("响应成功", ShadowToast.getTextOfLatestToast());
		b.pause().stop().destroy();

		ActivityController<MyDealListActivity> deals = Robolectric.buildActivity(MyDealListActivity.class).setup();
		ListView dealList = (ListView) deals.get().findViewById(R.id.listview);
		// The provider's deal list now holds the request it answered.
		TestApp.runUntil(() -> dealList.getAdapter() != null && dealList.getAdapter().getCount() > 0);
		assertTrue(rowText(dealList, 0).contains("病猪求助"));
		deals.pause().stop().destroy();

		login(farmer);
		ActivityController<FarmListBeatDownActivity> l = Robolectric.buildActivity(FarmListBeatDownActivity.class,
				new Intent().putExtra("supplydemandId", supplyId).putExtra("flag", 1)).setup();
		ListView list = (ListView) l.get().findViewById(R.id.listview);
		// Exactly one response is expected, since only this provider answered.
		TestApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		String row = rowText(list, 0);
		assertTrue(row, row.contains(orgName));
		assertTrue(row, row.contains("响应留言: 明天上午到"));
		View rowView = list.getAdapter().getView(0, null, list);
		// With one response, linAccess opens the rating screen.
		rowView.findViewById(R.id.linAccess).performClick();
		Intent rate = shadowOf(l.get()).getNextStartedActivity();
		assertEquals(FarmAccessActivity.class.getName(), rate.getComponent().getClassName());

		ActivityController<FarmAccessActivity> a = Robolectric.buildActivity(FarmAccessActivity.class, rate).setup();
		// The radio button tagged "1" is the level the list later shows as "满意".
		RadioButton satisfied = findRadio(a.get().findViewById(R.id.radiogroup), "1");
		satisfied.performClick();
		((EditText) a.get().findViewById(R.id.etAssess)).setText("来得及时");
		a.get().findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(a.get()::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		a.pause().stop().destroy();

		TestApp.settle();
		l.pause().resume();
		// After resume the row shows the rating text; state "2" on the supply record follows the
		// rating.
		TestApp.runUntil(() -> rowText(list, 0).contains("服务评价: 来得及时"));
		assertTrue(rowText(list, 0).contains("满意"));
		assertEquals("2", s(find("supply", "supplyId", supplyId), "state"));
		l.pause().stop().destroy();
	}

	/** Two farms answer a request; the publisher confirms one ("确认服务") and the other is set aside. */
	@Test
	public void publisherConfirmsOneResponseAndTheOtherIsSetAside() {
		String area = "36" + next() % 10000;
		String farmer = registerPerson("农户%s", area);
		// Two farms in the same area, each able to answer; the last argument is passed through to
		// registerFarm.
		String first = registerFarm("场长%s", area, "甲农场" + next(), "1");
		String second = registerFarm("场长%s", area, "乙农场" + next(), "1");
		login(farmer);
		String supplyId = publish("耕地求助" + next());
		login(first);
		respond(supplyId, "明早到");
		login(second);
		respond(supplyId, "下午到");
		login(farmer);

		ActivityController<FarmListBeatDownActivity> l = Robolectric.buildActivity(FarmListBeatDownActivity.class,
				new Intent().putExtra("supplydemandId", supplyId).putExtra("flag", 1)).setup();
		ListView list = (ListView) l.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// The two rows may come in either order, so the chosen row is the one holding the first
		// farm's message.
		int chosen = rowText(list, 0).contains("明早到") ? 0 : 1;
		// Before confirming, both rows offer "确认服务".
		assertTrue(rowText(list, chosen).contains("确认服务") && rowText(list, 1 - chosen).contains("确认服务"));
		// Here linAccess confirms in place; the chosen row then moves on to rating, and the other
		// row no longer offers confirming.
		list.getAdapter().getView(chosen, null, list).findViewById(R.id.linAccess).performClick();
		TestApp.runUntil(() -> rowText(list, chosen).contains("服务评价"));
		assertFalse(rowText(list, 1 - chosen).contains("确认服务"));
		l.pause().stop().destroy();
		// the provider set aside sees the response as 无需处理
		login(second);
		ActivityController<MyDealListActivity> deals = Robolectric.buildActivity(MyDealListActivity.class).setup();
		ListView dealList = (ListView) deals.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> dealList.getAdapter() != null && dealList.getAdapter().getCount() > 0);
		// The second farm's deal list shows its response as "无需处理".
		assertTrue(rowText(dealList, 0).contains("无需处理"));
		deals.pause().stop().destroy();
	}

	/** The publisher's own list and a request's history show what was published and who answered. */
	@Test
	public void ownPublishListAndHistoryShowRequest() {
		String area = "35" + next() % 10000;
		String farmer = registerPerson("农户%s", area);
		String provider = registerProvider("服务员%s", area, "植保队" + next(), null);
		login(farmer);
		String title = "除草" + next() % 100000;
		String supplyId = publish(title);
		login(provider);
		// An empty message is still a valid response.
		respond(supplyId, "");
		login(farmer);

		ActivityController<MyPublishListActivity> p = Robolectric.buildActivity(MyPublishListActivity.class).setup();
		ListView pubs = (ListView) p.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> pubs.getAdapter() != null && pubs.getAdapter().getCount() > 0);
		assertTrue(rowText(pubs, 0).contains(title));
		p.pause().stop().destroy();

		ActivityController<FarmListRecordActivity> r = Robolectric.buildActivity(FarmListRecordActivity.class,
				new Intent().putExtra("supplydemandId", supplyId)).setup();
		ListView records = (ListView) r.get().findViewById(R.id.listview);
		// History holds two entries, publish and take-up, in either order, so both rows are joined
		// before checking.
		TestApp.runUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2);
		String all = rowText(records, 0) + rowText(records, 1);
		assertTrue(all, all.contains("发布") && all.contains("接单"));
		r.pause().stop().destroy();
	}

	/** The officials' supervision directory (FarmZFServiceActivity, for government users) lists the requests. */
	@Test
	public void officialServiceDirectoryListsRequests() {
		String area = "36" + next() % 10000;
		String govOrg = server.add("org", "orgName", "农委" + next(), "type", "1", "areaCode", area);
		String official = registerPerson("农户%s", area);
		login(official);
		invite(official, govOrg);
		login(registerPerson("农户%s", area));
		String title = "灌溉" + next() % 100000;
		publish(title);
		login(official);
		ActivityController<FarmZFServiceActivity> z = Robolectric.buildActivity(FarmZFServiceActivity.class).setup();
		ListView list = (ListView) z.get().findViewById(R.id.listview);
		// The row check runs inside the wait, because row 0 may first show some other request.
		TestApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
				&& rowText(list, 0).contains(title));
		z.pause().stop().destroy();
	}

	/**
	 * The 服务 tab's directories: a provider's society-service list (FarmSHServiceActivity) shows open
	 * requests and opens the request page; the expert list (FarmZJServiceActivity) opens an expert's card.
	 */
	@Test
	public void serviceDirectoriesOpenRequestsAndExperts() {
		String area = "51" + next() % 10000;
		login(registerPerson("农户%s", area));
		String title = "果树修剪" + next();
		String supplyId = publish(title);
		login(registerProvider("服务员%s", area, "果蔬合作社" + next(), null));

		ActivityController<FarmSHServiceActivity> sh = Robolectric.buildActivity(FarmSHServiceActivity.class).setup();
		ListView requests = (ListView) sh.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(requests, title) >= 0);
		requests.performItemClick(null, indexOf(requests, title), 0);
		Intent page = shadowOf(sh.get()).getNextStartedActivity();
		// The trailing & keeps a longer id that begins with supplyId from matching, for example id
		// 12 against 123.
		assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/supply/view.html?supplyid=" + supplyId + "&"));
		sh.pause().stop().destroy();

		String expert = "王专家" + next();
		// An expert in the same area, with a unique name so indexOf finds this row.
		server.add("expert", "userId", "e" + next(), "userName", expert, "fields", "果树栽培", "intro", "从事果树研究二十年",
				"phone", "13700000000", "areaCode", area);
		ActivityController<FarmZJServiceActivity> zj = Robolectric.buildActivity(FarmZJServiceActivity.class).setup();
		ListView experts = (ListView) zj.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(experts, expert) >= 0);
		experts.performItemClick(null, indexOf(experts, expert), 0);
		Intent card = shadowOf(zj.get()).getNextStartedActivity();
		zj.pause().stop().destroy();
		ActivityController<FarmZJServiceDetailActivity> d = Robolectric.buildActivity(FarmZJServiceDetailActivity.class, card).setup();
		assertEquals(expert, ((TextView) d.get().findViewById(R.id.tvName)).getText().toString());
		// The card prefixes the expert's fields with "擅长:".
		assertEquals("擅长:果树栽培", ((TextView) d.get().findViewById(R.id.tvFields)).getText().toString());
		d.pause().stop().destroy();
	}

	/** SheetActivity's service sheet (ServiceSheetActivity) counts the requests of each area under the official's, and the finished ones. */
	@Test
	public void serviceSheetCountsRequestsPerArea() {
		// A four-character parent area. For example, next() % 1000 = 7 gives "9007", and the child
		// below is "900701".
		String parent = "9" + String.format("%03d", next() % 1000);
		String areaName = "东乡" + next();
		server.add("area", "areaCode", parent, "areaName", "县" + parent);
		server.add("area", "areaCode", parent + "01", "areaName", areaName);
		String govOrg = server.add("org", "orgName", "县农业局" + next(), "type", "1", "areaCode", parent);
		String official = registerPerson("农户%s", parent);
		login(official);
		invite(official, govOrg);
		String farmer = registerPerson("农户%s", parent + "01");
		String provider = registerProvider("服务员%s", parent + "01", "农机队" + next(), null);
		login(farmer);
		publish("播种" + next());
		// Two requests in the child area; only the second is answered and rated, making it the
		// finished one.
		String done = publish("收割" + next());
		login(provider);
		respond(done, "");
		login(farmer);
		Task_Confrim rate = new Task_Confrim();
		rate.supplyId = done;
		rate.beatDownId = s(find("beatdown", "supplyId", done), "beatDownId");
		rate.level = "1";
		rate.assess = "";
		// Task_Confrim with level "1" rates the response directly, without the rating screen.
		assertTrue(String.valueOf(rate.execute()).contains("\"status\":\"true\""));

		login(official);
		ActivityController<SheetActivity> sheets = Robolectric.buildActivity(SheetActivity.class).setup();
		// linService on the sheets hub opens the service sheet.
		sheets.get().findViewById(R.id.linService).performClick();
		Intent open = shadowOf(sheets.get()).getNextStartedActivity();
		assertEquals(ServiceSheetActivity.class.getName(), open.getComponent().getClassName());
		sheets.pause().stop().destroy();
		ActivityController<ServiceSheetActivity> c = Robolectric.buildActivity(ServiceSheetActivity.class, open).setup();
		ListView list = (ListView) c.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rowText(list, 0).contains(areaName));
		String row = rowText(list, 0);
		// The child area's row counts two requests and one finished one.
		assertTrue(row, row.contains("2个") && row.contains("1个"));
		c.pause().stop().destroy();
	}

	/** An organisation's service list for officials (StaBeatListActivity) shows what it took; the 满意 tab only the rated ones. */
	@Test
	public void organisationServiceListFiltersBySatisfaction() {
		String area = "53" + next() % 10000;
		String farmer = registerPerson("农户%s", area);
		String provider = registerProvider("服务员%s", area, "农技站" + next(), null);
		login(farmer);
		String rated = publish("施肥" + next());
		String open = publish("打药" + next());
		login(provider);
		// Read while logged in as the provider, whose config holds the provider's organisation id.
		String orgId = FrmDBService.getConfigValue("organizationId");
		respond(rated, "");
		respond(open, "");
		login(farmer);
		Task_Confrim rate = new Task_Confrim();
		rate.supplyId = rated;
		rate.beatDownId = s(find("beatdown", "supplyId", rated), "beatDownId");
		rate.level = "1";
		rate.assess = "";
		assertTrue(String.valueOf(rate.execute()).contains("\"status\":\"true\""));

		ActivityController<StaBeatListActivity> c = Robolectric.buildActivity(StaBeatListActivity.class,
				new Intent().putExtra("orgId", orgId)).setup();
		ListView list = (ListView) c.get().findViewById(R.id.listview);
		String ratedTitle = s(find("supply", "supplyId", rated), "title");
		String openTitle = s(find("supply", "supplyId", open), "title");
		// Both taken requests must be listed before the 满意 tab is chosen.
		TestApp.runUntil(() -> indexOf(list, ratedTitle) >= 0 && indexOf(list, openTitle) >= 0);
		c.get().findViewById(R.id.tvMy).performClick();
		// The 满意 tab keeps only the rated request, so it must be the single row.
		TestApp.runUntil(() -> list.getAdapter().getCount() == 1 && indexOf(list, ratedTitle) == 0);
		c.pause().stop().destroy();
	}

	/** A person asking to join a provider organisation waits in ListApplyUserActivity until the head agrees. */
	@Test
	public void organisationHeadApprovesJoinApplication() {
		String area = "52" + next() % 10000;
		String orgName = "养蜂社" + next();
		String head = registerProvider("服务员%s", area, orgName, null);
		String applicant = registerProvider("服务员%s", area, orgName, null);
		login(applicant);
		// The second registrant under the same organisation name has no organisation until
		// approved, so the value is empty.
		assertEquals("", FrmDBService.getConfigValue("organizationId"));
		login(head);
		String orgId = FrmDBService.getConfigValue("organizationId");

		ActivityController<ListApplyUserActivity> c = Robolectric.buildActivity(ListApplyUserActivity.class,
				new Intent().putExtra("orgId", orgId)).setup();
		ListView list = (ListView) c.get().findViewById(R.id.listview);
		// The list shows "服务员" followed by the applicant's login from index 7 on.
		String name = "服务员" + applicant.substring(7);
		TestApp.runUntil(() -> indexOf(list, name) >= 0);
		list.getAdapter().getView(indexOf(list, name), null, list).findViewById(R.id.tvAgree).performClick();
		TestApp.runUntil(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
		// Once approved, the applicant drops off the waiting list.
		TestApp.runUntil(() -> indexOf(list, name) < 0);
		c.pause().stop().destroy();

		login(applicant);
		// After approval, the applicant's login stores the head's organisation id.
		assertEquals(orgId, FrmDBService.getConfigValue("organizationId"));
	}

	// ------------------------------------------------------------------ rules and error paths

	/** A provider can take a request once: the second answer shows the server's refusal and stays open. */
	@Test
	public void secondResponseShowsServerRefusal() {
		String area = "37" + next() % 10000;
		String farmer = registerPerson("农户%s", area);
		String provider = registerProvider("服务员%s", area, "兽医站" + next(), null);
		login(farmer);
		String supplyId = publish("母牛难产" + next());
		login(provider);
		respond(supplyId, "马上到");

		ActivityController<FarmBeatDownActivity> b = Robolectric.buildActivity(FarmBeatDownActivity.class,
				new Intent().putExtra("supplydemandId", supplyId)).setup();
		View submit = b.get().findViewById(R.id.tvSubmit);
		submit.performClick();
		// The submit button is enabled again once the answer is handled, and the screen stays
		// open.
		TestApp.runUntil(submit::isEnabled);
		assertEquals("已经接过该求助", ShadowToast.getTextOfLatestToast());
		assertFalse(b.get().isFinishing());
		// The refused answer adds no second beatdown record.
		assertEquals(1, count("beatdown", "supplyId", supplyId));
		b.pause().stop().destroy();
	}

	/** Required fields stop each form with the screen's message, and nothing reaches the server. */
	@Test
	public void requiredFieldsStopBeforeSending() {
		login(registerPerson("农户%s", "38" + next() % 10000));
		// The supply count is taken first, so the refused forms can be shown to send nothing.
		int before = size("supply");

		ActivityController<NewServicePubActivity> n = Robolectric.buildActivity(NewServicePubActivity.class).setup();
		((EditText) n.get().findViewById(R.id.etContent)).setText("没有标题");
		n.get().findViewById(R.id.btnSubmit).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		((EditText) n.get().findViewById(R.id.etTitle)).setText("只有标题");
		((EditText) n.get().findViewById(R.id.etContent)).setText("");
		n.get().findViewById(R.id.btnSubmit).performClick();
		// A title without content stops at the content message.
		assertEquals("请详细描述你的问题", ShadowToast.getTextOfLatestToast());
		n.pause().stop().destroy();

		ActivityController<FarmAccessActivity> a = Robolectric.buildActivity(FarmAccessActivity.class,
				new Intent().putExtra("beatDownId", "1").putExtra("supplyId", "1")).setup();
		a.get().findViewById(R.id.tvSubmit).performClick();
		// Submitting without choosing a satisfaction level is refused, and the screen stays open.
		assertEquals("请对服务进行满意度选择", ShadowToast.getTextOfLatestToast());
		assertFalse(a.get().isFinishing());
		a.pause().stop().destroy();

		// Lets queued work run before the record count is checked.
		idle();
		assertEquals(before, size("supply"));
	}

	/** A photo picked from the album goes with the request as a smaller copy; the photo itself stays as it was. */
	@Test
	public void albumPhotoSentWithARequestStaysAsItWas() throws Exception {
		login(registerPerson("农户%s", "33" + next() % 10000));
		ActivityController<ServicePublishActivity> c = Robolectric.buildActivity(ServicePublishActivity.class,
				new Intent().putExtra("typeId", "t1").putExtra("typeCode", "c1")).setup();
		idle();
		String title = "果树流胶" + next();
		((EditText) ServicePublishActivity.fragments[0].getView().findViewById(R.id.etTitle)).setText(title);
		SelectPhotosAction.tempSelectBitmap.clear();
		java.io.File photo = SupplyTest.pickPhoto();
		// The picked file's bytes are read before publishing, to compare after upload.
		byte[] picked = java.nio.file.Files.readAllBytes(photo.toPath());
		ServicePublishActivity.fragments[0].getView().findViewById(R.id.btnNext).performClick();
		idle();
		ServicePublishActivity.fragments[1].getView().findViewById(R.id.btnNext).performClick();
		idle();
		ServicePublishActivity.fragments[2].getView().findViewById(R.id.btnSubmit).performClick();
		TestApp.runUntil(c.get()::isFinishing);
		assertTrue(s(find("supply", "title", title), "img").contains("/qiniu/image/"));
		// Byte-for-byte equal afterwards: compressing for upload did not write over the original
		// file.
		assertArrayEquals(picked, java.nio.file.Files.readAllBytes(photo.toPath()));
		c.pause().stop().destroy();
	}

	/** The first step of ServicePublishActivity wants a title of at least four characters. */
	@Test
	public void shortTitleKeepsFirstPublishStep() {
		login(registerPerson("农户%s", "39" + next() % 10000));
		ActivityController<ServicePublishActivity> c = Robolectric.buildActivity(ServicePublishActivity.class,
				new Intent().putExtra("typeId", "t").putExtra("typeCode", "c")).setup();
		idle();
		View image = ServicePublishActivity.fragments[0].getView();
		((EditText) image.findViewById(R.id.etTitle)).setText("虫害");
		image.findViewById(R.id.btnNext).performClick();
		idle();
		assertEquals("标题不能少于4个字", ShadowToast.getTextOfLatestToast());
		// The first step's fragment is still the visible one.
		assertTrue(ServicePublishActivity.fragments[0].isVisible());
		c.pause().stop().destroy();
	}

	/** Request details that never loaded (the request is gone): tapping the user row or the play button does nothing. */
	@Test
	public void requestDetailsIgnoreUserAndPlayTapsBeforeTheyLoad() {
		login(registerPerson("农户%s", "31" + next() % 10000));
		// Five request-detail screens, each opened with ids the server does not hold, so none of
		// them load.
		for (Class<? extends Activity> detail : java.util.Arrays.asList(FarmSHServiceDetailActivity.class, FarmZFServiceDetailActivity.class,
				MyTodoListDetailActivity.class, com.cyberix.newframing.actys.MyPublishListDetailActivity.class,
				com.cyberix.newframing.actys.MyDealListDetailActivity.class)) {
			ActivityController<? extends Activity> d = Robolectric.buildActivity(detail,
					new Intent().putExtra("supplyId", "none" + next()).putExtra("penditemId", "none" + next())).setup();
			TestApp.settle();
			d.get().findViewById(R.id.rlUserInfo).performClick();
			d.get().findViewById(R.id.ivPlayVideo).performClick();
			// Taps before loading start no activity; the class name labels the failure.
			assertEquals(detail.getSimpleName(), null, shadowOf(d.get()).getNextStartedActivity());
			d.pause().stop().destroy();
		}
	}

	/** ServicePublishActivity recreated (e.g. turned) shows its first step once, not twice. */
	@Test
	public void recreatedPublishScreenShowsOneFirstStep() {
		login(registerPerson("农户%s", "39" + next() % 10000));
		ActivityController<ServicePublishActivity> c = Robolectric.buildActivity(ServicePublishActivity.class,
				new Intent().putExtra("typeId", "t").putExtra("typeCode", "c")).setup();
		idle();
		// recreate takes the screen through teardown and creation again, as a configuration change
		// would.
		c.recreate();
		idle();
		// frgContent holds one child, not a second first step added on top of the restored one.
		assertEquals(1, ((ViewGroup) c.get().findViewById(com.epoint.resource.R.id.frgContent)).getChildCount());
		c.pause().stop().destroy();
	}

	/** The service tab's menu shows a pending-tasks item before any pending count is known. */
	@Test
	public void serviceTabShowsPendingMenuWithoutCount() {
		String name = "待办" + next();
		// A pending-tasks menu entry (action "daiban") with no count for the fragment's grid to
		// show.
		server.add("menu", "menuName", name, "menuAction", "daiban", "lx", "", "zl", "gg", "menuImg", "", "menuUrl", "");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		FarmServiceFragment service = new FarmServiceFragment();
		// A plain Activity hosts the fragment; commitNow attaches it at once, before the wait.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, service).commitNow();
		TestApp.runUntil(() -> findGridItem((ViewGroup) service.getView(), name) != null);
	}

	// ------------------------------------------------------------------ helpers

	static long next() {
		// Unique within a run; see SEQ.
		return SEQ.incrementAndGet();
	}

	static void idle() {
		// Runs the main looper's queued tasks and returns when none are left.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Adds the person to the organisation through the invitation task (Task_Invitation), as an organisation head does. */
	private static void invite(String phone, String orgId) {
		// Empty departmentId adds the person to the organisation without a department.
		Task_Invitation t = new Task_Invitation();
		t.phone = phone;
		t.name = "干部";
		t.orgId = orgId;
		t.departmentId = "";
		Object r = t.execute();
		// The task's result string must report status true, or the test fails with that result.
		assertTrue(String.valueOf(r), String.valueOf(r).contains("\"status\":\"true\""));
	}

	/** Publishes a request as the logged-in user with the task NewServicePubActivity uses; returns its id. */
	static String publish(String title) {
		Task_SaveAgriTech t = new Task_SaveAgriTech();
		t.title = title;
		// Empty type, code and file lists make a plain text request with no attachments.
		t.content = "详情";
		t.servicetype = "";
		t.servicecode = "";
		t.imgFiles = new ArrayList<>();
		t.soundFiles = new ArrayList<>();
		Object r = t.execute();
		assertTrue(String.valueOf(r), String.valueOf(r).contains("\"status\":\"true\""));
		// find returns the matching supply record, and its id is returned for the caller's later
		// steps.
		return s(find("supply", "title", title), "supplyId");
	}

	/**
	 * Answers as whoever is logged in and waits until the screen finishes after a successful
	 * response.
	 */
	static void respond(String supplyId, String content) {
		ActivityController<FarmBeatDownActivity> b = Robolectric.buildActivity(FarmBeatDownActivity.class,
				new Intent().putExtra("supplydemandId", supplyId)).setup();
		((EditText) b.get().findViewById(R.id.etContent)).setText(content);
		b.get().findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(b.get()::isFinishing);
		b.pause().stop().destroy();
	}

	static int count(String collection, String field, String value) {
		int n = 0;
		// Parses the collection's JSON array on every call and counts records whose field, read
		// through s, equals value.
		for (JsonElement e : JsonParser.parseString(TestApp.server().records(collection)).getAsJsonArray()) {
			if (value.equals(s(e.getAsJsonObject(), field))) {
				n++;
			}
		}
		return n;
	}

	static int size(String collection) {
		return JsonParser.parseString(TestApp.server().records(collection)).getAsJsonArray().size();
	}

	static String s(JsonObject o, String f) {
		JsonElement e = o.get(f);
		// Missing or JSON null gives "", primitives their string, and objects or arrays their JSON
		// text. For example, {"a":[1]} gives "[1]" for a.
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** The texts one row of a list shows, as its adapter draws it. */
	static String rowText(AdapterView<?> list, int position) {
		// The row is built fresh with getView, not taken from the screen.
		Adapter adapter = list.getAdapter();
		if (adapter == null || adapter.getCount() <= position) {
			// A null adapter or a position past the end gives "", so waits can call this before
			// the list loads.
			return "";
		}
		StringBuilder out = new StringBuilder();
		texts(adapter.getView(position, null, list), out);
		return out.toString();
	}

	static void texts(View v, StringBuilder out) {
		// A hidden view and its whole subtree add nothing, so the text matches what the row shows.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			// Each TextView's text, buttons included, is followed by a newline; the walk is
			// depth-first.
			out.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/**
	 * Returns the first row whose drawn text contains text, or -1 when there is no adapter or no
	 * match.
	 */
	static int indexOf(ListView list, String text) {
		if (list.getAdapter() == null) {
			return -1;
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (rowText(list, i).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Searches every GridView in the tree and returns a newly built item view; clicks on it run
	 * the listeners the adapter attached.
	 */
	private static View findGridItem(ViewGroup pager, String text) {
		List<GridView> grids = new ArrayList<>();
		collectGrids(pager, grids);
		for (GridView g : grids) {
			if (g.getAdapter() == null) {
				continue;
			}
			for (int i = 0; i < g.getAdapter().getCount(); i++) {
				View item = g.getAdapter().getView(i, null, g);
				StringBuilder t = new StringBuilder();
				texts(item, t);
				if (t.toString().contains(text)) {
					return item;
				}
			}
		}
		return null;
	}

	private static void collectGrids(View v, List<GridView> out) {
		// A GridView's own children are not searched, so grids nested inside a grid are skipped.
		if (v instanceof GridView) {
			out.add((GridView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectGrids(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static RadioButton findRadio(View group, String tag) {
		View v = group.findViewWithTag(tag);
		// Fails with the tag in the message when no radio carries it.
		assertNotNull("radio " + tag, v);
		return (RadioButton) v;
	}
}
