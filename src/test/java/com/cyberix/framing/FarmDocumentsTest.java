/*
 * Robolectric tests drive a farm's contract and licence screens end to end against the test
 * server. setUp logs in a farm head under a fresh suffix, reads the organisation id from config
 * and grants camera permission. Each test builds the next activity by hand from the intent the
 * previous screen started, fills fields through FarmSession helpers and clicks submit. It then
 * polls TestApp.runUntil until the screen finishes or the expected text appears, and checks the
 * server's stored records. The validation test clicks submit after each step and reads the latest
 * toast, then compares the land records with a snapshot.
 */
package com.cyberix.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberix.newframing.actys.AddContractActivity;
import com.cyberix.newframing.actys.AddLicenceActivity;
import com.cyberix.newframing.actys.ContractDetailActivity;
import com.cyberix.newframing.actys.ContractListActivity;
import com.cyberix.newframing.actys.EditContractActivity;
import com.cyberix.newframing.actys.FarmLicenceActivity;
import com.cyberix.newframing.actys.LicenceActivity;
import com.google.gson.JsonObject;
import com.pellatra.frame.core.app.BaseActivity;
import com.pellatra.frame.core.db.service.FrmDBService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * A farm's documents: land contracts (with dates from the date picker and photos) and licences;
 * and the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmDocumentsTest {

	/**
	 * Replaced for every test by TestApp.server(); records(kind) gives that kind's stored records
	 * as one string, which tests snapshot for equality or search with FarmSession.only.
	 */
	private StandInServer server;
	/**
	 * Read from config only after login, so it is the organisation of the farm head just logged
	 * in; list screens get it as the "orgId" extra.
	 */
	private String orgId;
	/**
	 * Appended to names, addresses and area codes, so FarmSession.only can find this test's record
	 * by an exact field match.
	 */
	private String u;

	@Before
	public void setUp() {
		server = TestApp.server();
		u = FarmSession.unique();
		// The farm's area code is "42" plus the suffix; the area picks below extend this prefix
		// one level at a time.
		FarmSession.loginFarmHead("证照农场" + u, "42" + u);
		orgId = FrmDBService.getConfigValue("organizationId");
		// Granted before any screen is built, because the contract and licence photos are taken
		// through the camera.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
	}

	@Test
	public void contractIsAddedListedShownAndEdited() throws Exception {
		// Stores an area record whose code and name are the same as the village picked further
		// down.
		server.add("area", "areaCode", "42" + u + "0101", "areaName", "桃园村" + u);
		ActivityController<ContractListActivity> screen = Robolectric.buildActivity(ContractListActivity.class,
				new Intent().putExtra("orgId", orgId)).setup();
		ContractListActivity list = screen.get();
		((BaseActivity) list).onNBRight();
		ActivityController<AddContractActivity> addScreen = Robolectric.buildActivity(AddContractActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		AddContractActivity add = addScreen.get();
		// Levels are picked from province down to village, each code extending the one above:
		// "42", "42"+u, then "0", "01" and "0101" appended in turn.
		FarmSession.pickArea(add, R.id.linProvince, "42", "湖北省");
		FarmSession.pickArea(add, R.id.linArea, "42" + u, "武汉市");
		FarmSession.pickArea(add, R.id.linCity, "42" + u + "0", "黄陂区");
		FarmSession.pickArea(add, R.id.linTown, "42" + u + "01", "前川街道");
		FarmSession.pickArea(add, R.id.linVillage, "42" + u + "0101", "桃园村" + u);
		((EditText) add.findViewById(R.id.etAddress)).setText("东坡" + u);
		((EditText) add.findViewById(R.id.etContractor)).setText("王承包");
		((EditText) add.findViewById(R.id.etOperator)).setText("李经营");
		((EditText) add.findViewById(R.id.etContractArea)).setText("12");
		((EditText) add.findViewById(R.id.etRealArea)).setText("11");
		((EditText) add.findViewById(R.id.etContractPrice)).setText("800");
		// The month argument reads as a calendar month: (2026, 3, 1) is shown as "2026-03-01", as
		// the asserts below check.
		FarmSession.pickDate(add.findViewById(R.id.tvStartTime), 2026, 3, 1);
		FarmSession.pickDate(add.findViewById(R.id.tvEndTime), 2036, 2, 28);
		assertEquals("2026-03-01", ((TextView) add.findViewById(R.id.tvStartTime)).getText().toString());
		assertEquals("2036-02-28", ((TextView) add.findViewById(R.id.tvEndTime)).getText().toString());
		// Choosing type 1 makes the kind row visible, and a kind must then be chosen, as the rules
		// test shows.
		FarmSession.pick(add.findViewById(R.id.spType), 1);
		assertEquals(View.VISIBLE, add.findViewById(R.id.linKind).getVisibility());
		FarmSession.pick(add.findViewById(R.id.spKind), 2);

		// All fields are filled but there is no photo yet, so this submit must stop at the photo
		// toast and send nothing.
		add.findViewById(R.id.btnPub).performClick();
		assertEquals("请上传合同照片!", ShadowToast.getTextOfLatestToast());
		GridView photos = add.findViewById(R.id.noScrollgridview);
		// Clicking cell 0 of the photo grid starts adding a photo, which FarmSession.takePicture
		// then completes.
		photos.performItemClick(null, 0, 0);
		FarmSession.takePicture(add);
		add.findViewById(R.id.btnPub).performClick();
		// The screen finishes only after the save, so once it is finishing the land record can be
		// read; the controller is then torn down.
		TestApp.runUntil(add::isFinishing);
		addScreen.pause().stop().destroy();

		JsonObject land = FarmSession.only(server.records("land"), "address", "东坡" + u);
		// Accepts imgs stored either as a JSON array, taking its first entry, or as a plain
		// string.
		String img = land.get("imgs").isJsonArray() ? land.getAsJsonArray("imgs").get(0).getAsString() : land.get("imgs").getAsString();
		// The URL points under the server's /qiniu/ path, which shows the photo was uploaded
		// before the record was saved.
		assertTrue(img, img.startsWith(server.url() + "/qiniu/"));

		TestApp.settle();
		// After TestApp.settle, pausing and resuming the list screen makes it show the new
		// contract; the next lines poll until that row exists.
		screen.pause().resume();
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> FarmSession.rowOf(rows, "东坡" + u) != null);
		rows.performItemClick(FarmSession.rowOf(rows, "东坡" + u), 0, 0);
		ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		TestApp.runUntil(() -> TestApp.screenText(detail).contains("王承包"));
		String shown = TestApp.screenText(detail);
		// Type 1 and kind 2 come back as their labels; the area is shown with its unit, the photo
		// count is 1 and the village name appears.
		assertTrue(shown, shown.contains("种植业") && shown.contains("经济作物") && shown.contains("2036-02-28")
				&& shown.contains("12 亩") && shown.contains("合同图片(1)") && shown.contains("桃园村" + u));

		detail.findViewById(R.id.btnEdit).performClick();
		ActivityController<EditContractActivity> editScreen = Robolectric.buildActivity(EditContractActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		EditContractActivity edit = editScreen.get();
		assertEquals("王承包", ((EditText) edit.findViewById(R.id.etContractor)).getText().toString());
		((EditText) edit.findViewById(R.id.etContractor)).setText("赵承包");
		FarmSession.pickDate(edit.findViewById(R.id.tvEndTime), 2040, 12, 31);
		edit.findViewById(R.id.btnPub).performClick();
		TestApp.runUntil(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		editScreen.pause().stop().destroy();
		land = FarmSession.only(server.records("land"), "address", "东坡" + u);
		assertEquals("赵承包", land.get("contractor").getAsString());
		assertEquals("2040-12-31", land.get("endTime").getAsString());
		// The edit did not touch the photos, yet the first URL is still in imgs, so editing keeps
		// the existing photos.
		assertTrue(land.get("imgs").toString().contains(img));
	}

	@Test
	public void contractNeedsItsPlaceFieldsAndTypeBeforeAnythingIsSent() {
		// Snapshot of all land records as one string, compared at the end to prove no rejected
		// submit wrote anything.
		String before = server.records("land");
		ActivityController<AddContractActivity> addScreen = Robolectric.buildActivity(AddContractActivity.class).setup();
		AddContractActivity add = addScreen.get();
		View pub = add.findViewById(R.id.btnPub);
		pub.performClick();
		// With nothing filled in, the first complaint is about the town, so the place is checked
		// before any other field; the village is never required.
		assertEquals("请选择乡镇", ShadowToast.getTextOfLatestToast());
		FarmSession.pickArea(add, R.id.linProvince, "42", "湖北省");
		FarmSession.pickArea(add, R.id.linArea, "42" + u, "武汉市");
		FarmSession.pickArea(add, R.id.linCity, "42" + u + "0", "黄陂区");
		FarmSession.pickArea(add, R.id.linTown, "42" + u + "01", "前川街道");
		pub.performClick();
		// Town picked, no village, so the next missing item, the location, is reported.
		assertEquals("请输入承包位置!", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etAddress)).setText("西坡");
		((EditText) add.findViewById(R.id.etContractor)).setText("王");
		((EditText) add.findViewById(R.id.etOperator)).setText("李");
		((EditText) add.findViewById(R.id.etContractArea)).setText("3");
		((EditText) add.findViewById(R.id.etRealArea)).setText("3");
		pub.performClick();
		assertEquals("请选择生效日期!", ShadowToast.getTextOfLatestToast());
		FarmSession.pickDate(add.findViewById(R.id.tvStartTime), 2026, 1, 1);
		FarmSession.pickDate(add.findViewById(R.id.tvEndTime), 2027, 1, 1);
		pub.performClick();
		assertEquals("请选择生产类型!", ShadowToast.getTextOfLatestToast());
		FarmSession.pick(add.findViewById(R.id.spType), 1);
		pub.performClick();
		assertEquals("请选择产业类型!", ShadowToast.getTextOfLatestToast());
		TestApp.runUntil(() -> true);
		assertFalse(add.isFinishing());
		// Equal strings mean that none of the five rejected submits stored a land record.
		assertEquals(before, server.records("land"));
		addScreen.pause().stop().destroy();
	}

	@Test
	public void contractInATownWithoutVillageIsStoredWithTheTownsArea() throws Exception {
		ActivityController<AddContractActivity> addScreen = Robolectric.buildActivity(AddContractActivity.class).setup();
		AddContractActivity add = addScreen.get();
		FarmSession.pickArea(add, R.id.linProvince, "42", "湖北省");
		FarmSession.pickArea(add, R.id.linArea, "42" + u, "武汉市");
		FarmSession.pickArea(add, R.id.linCity, "42" + u + "0", "黄陂区");
		FarmSession.pickArea(add, R.id.linTown, "42" + u + "01", "前川街道");
		((EditText) add.findViewById(R.id.etAddress)).setText("南坡" + u);
		((EditText) add.findViewById(R.id.etContractor)).setText("王");
		((EditText) add.findViewById(R.id.etOperator)).setText("李");
		((EditText) add.findViewById(R.id.etContractArea)).setText("3");
		((EditText) add.findViewById(R.id.etRealArea)).setText("3");
		FarmSession.pickDate(add.findViewById(R.id.tvStartTime), 2026, 1, 1);
		FarmSession.pickDate(add.findViewById(R.id.tvEndTime), 2027, 1, 1);
		FarmSession.pick(add.findViewById(R.id.spType), 1);
		FarmSession.pick(add.findViewById(R.id.spKind), 2);
		((GridView) add.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		FarmSession.takePicture(add);
		add.findViewById(R.id.btnPub).performClick();
		TestApp.runUntil(add::isFinishing);
		addScreen.pause().stop().destroy();
		// The stored areaCode is the town's "42"+u+"01", not a village code.
		assertEquals("42" + u + "01", FarmSession.only(server.records("land"), "address", "南坡" + u).get("areaCode").getAsString());
	}

	@Test
	public void businessLicenceWithItsPhotoIsStoredAndShown() throws Exception {
		LicenceActivity licences = Robolectric.buildActivity(LicenceActivity.class,
				new Intent().putExtra("orgId", orgId)).setup().get();
		licences.findViewById(R.id.rlYyzz).performClick();
		ActivityController<FarmLicenceActivity> screen = Robolectric.buildActivity(FarmLicenceActivity.class,
				shadowOf(licences).getNextStartedActivity()).setup();
		FarmLicenceActivity licence = screen.get();
		// A new farm has no licence, so the list first shows the no-data image; waiting for it
		// also waits for the first load.
		TestApp.runUntil(() -> licence.findViewById(R.id.ivNodata).getVisibility() == View.VISIBLE);
		((BaseActivity) licence).onNBRight();
		AddLicenceActivity add = Robolectric.buildActivity(AddLicenceActivity.class,
				shadowOf(licence).getNextStartedActivity()).setup().get();
		add.findViewById(R.id.btnPub).performClick();
		// The number is checked before the photo: with both missing, only the number is reported.
		assertEquals("请输入营业执照编号!", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etLicense)).setText("91420" + u);
		add.findViewById(R.id.btnPub).performClick();
		assertEquals("请上传营业执照!", ShadowToast.getTextOfLatestToast());

		// Clicking the empty licence image opens the photo path, which takePicture completes.
		add.findViewById(R.id.ivLicense).performClick();
		FarmSession.takePicture(add);
		// the sheet offers 查看/删除 once the photo is uploaded
		TestApp.runUntil(() -> {
			add.findViewById(R.id.ivLicense).performClick();
			// Reads the first entry of the sheet the click opened; the dialog is dismissed each
			// round so the next click opens a fresh one.
			String first = ((TextView) FarmSession.sheetItem(0)).getText().toString();
			ShadowDialog.getLatestDialog().dismiss();
			return "查看".equals(first);
		});
		add.findViewById(R.id.btnPub).performClick();
		TestApp.runUntil(add::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JsonObject org = FarmSession.only(server.records("org"), "orgId", orgId);
		// The organisation record now holds the licence photo's URL under the server's /qiniu/
		// path.
		assertTrue(org.get("license").getAsString().startsWith(server.url() + "/qiniu/"));

		TestApp.settle();
		screen.pause().resume();
		TestApp.runUntil(() -> TestApp.screenText(licence).contains("91420" + u));
		// Once a licence exists, the no-data image is hidden.
		assertEquals(View.GONE, licence.findViewById(R.id.ivNodata).getVisibility());
	}
}
