package com.cyberix.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberix.newframing.actys.ChangeOrgsActivity;
import com.cyberix.newframing.actys.ContactListActivity;
import com.cyberix.newframing.actys.ManagerDeptActivity;
import com.cyberix.newframing.actys.ManagerOrgImageActivity;
import com.cyberix.newframing.actys.PubMorePhotoActivity;
import com.cyberix.newframing.actys.PubOrgInfoActivity;
import com.cyberix.newframing.component.NiceSpinner;
import com.google.gson.JsonObject;
import com.pellatra.frame.core.db.service.FrmDBService;

import org.junit.After;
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
 * The organisation's own data: the farm's details edited by its manager, its pictures, and its
 * authentication (with the device's position); and the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmOrgInfoTest {

	private StandInServer server;
	private String orgId;
	/**
	 * Suffix from FarmSession.unique() added to names and codes so each test can find its own
	 * records by name.
	 */
	private String u;
	private String town;

	@Before
	public void setUp() {
		server = TestApp.server();
		u = FarmSession.unique();
		// The town code is 43 followed by the last seven digits of u, zero-padded: u = 123456789
		// gives 3456789 and the code 433456789, and u = 42 gives 430000042. u must parse as a
		// long.
		town = String.format("43%07d", Long.parseLong(u) % 10000000L);
		// Registered before login with the farm; the details screen is later expected to show this
		// name for the town.
		server.add("area", "areaCode", town, "areaName", "花桥镇" + u);
		FarmSession.loginFarmHead("信息农场" + u, town);
		// Read after login; the org and orgimg records of this farm are looked up by this id.
		orgId = FrmDBService.getConfigValue("organizationId");
		// Granted up front for the tests that take pictures through FarmSession.takePicture.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
	}

	@After
	public void tearDown() {
		// Only the authentication test sets these properties; clearing them stops them from
		// reaching later tests in the same JVM.
		System.clearProperty("location.latitude");
		System.clearProperty("location.longitude");
	}

	@Test
	public void managerEditsTheFarmsDetailsAndServices() {
		// Added before the screen opens, so the new service is among the check boxes in linCk.
		server.add("farmservice", "serviceId", "s" + u, "serviceName", "农机服务" + u);
		ChangeOrgsActivity change = Robolectric.buildActivity(ChangeOrgsActivity.class,
				fromManagerScreen(R.id.linOrg)).setup().get();
		EditText name = change.findViewById(R.id.etFarmName);
		// Waits for the current farm name to appear before anything is read or edited.
		TestApp.runUntil(() -> ("信息农场" + u).equals(name.getText().toString()));
		assertEquals("花桥镇" + u, ((TextView) change.findViewById(R.id.tvFTown)).getText().toString());
		CheckBox service = checkBox(change.findViewById(R.id.linCk), "农机服务" + u);
		// A newly offered service starts unchecked, so a checked box on reopening shows the save
		// carried it.
		assertFalse(service.isChecked());

		name.setText("新信息农场" + u);
		// Picked as 2015, 6, 18, the date is expected back from the server as 2015-06-18.
		FarmSession.pickDate(change.findViewById(R.id.tvFEstablishTime), 2015, 6, 18);
		((EditText) change.findViewById(R.id.etSdcyj)).setText("4");
		service.setChecked(true);
		change.findViewById(R.id.tvSave).performClick();
		// The screen closing marks the end of the save; only then are the toast and the server
		// record checked.
		TestApp.runUntil(change::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JsonObject org = FarmSession.only(server.records("org"), "orgId", orgId);
		assertEquals("新信息农场" + u, org.get("orgName").getAsString());
		assertEquals("2015-06-18", org.get("establishTime").getAsString());
		assertEquals("4", org.get("sdcyj").getAsString());

		// opened again, the screen shows what was saved
		ChangeOrgsActivity again = Robolectric.buildActivity(ChangeOrgsActivity.class,
				fromManagerScreen(R.id.linOrg)).setup().get();
		TextView time = again.findViewById(R.id.tvFEstablishTime);
		TestApp.runUntil(() -> "2015-06-18".equals(time.getText().toString()));
		assertEquals("4", ((EditText) again.findViewById(R.id.etSdcyj)).getText().toString());
		assertTrue(checkBox(again.findViewById(R.id.linCk), "农机服务" + u).isChecked());
	}

	@Test
	public void farmDetailsNeedAName() {
		ChangeOrgsActivity change = Robolectric.buildActivity(ChangeOrgsActivity.class,
				fromManagerScreen(R.id.linOrg)).setup().get();
		EditText name = change.findViewById(R.id.etFarmName);
		// Waits for the loaded name first, so that clearing it is not undone by the load.
		TestApp.runUntil(() -> name.getText().length() > 0);
		// Snapshot of the org records; after the refused save they must match it exactly, which
		// shows nothing was sent.
		String before = server.records("org");
		name.setText("");
		change.findViewById(R.id.tvSave).performClick();
		assertEquals("组织名称不能为空!", ShadowToast.getTextOfLatestToast());
		TestApp.runUntil(() -> true);
		assertEquals(before, server.records("org"));
	}

	@Test
	public void managerUploadsTheFarmsPictures() throws Exception {
		ActivityController<ManagerOrgImageActivity> screen = Robolectric.buildActivity(ManagerOrgImageActivity.class,
				fromManagerScreen(R.id.linImg)).setup();
		ManagerOrgImageActivity images = screen.get();
		GridView grid = images.findViewById(R.id.noScrollgridview);
		// Before any picture the grid holds a single cell, and tapping it starts taking a picture.
		TestApp.runUntil(() -> grid.getAdapter().getCount() == 1);
		grid.performItemClick(null, 0, 0);
		FarmSession.takePicture(images);
		images.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(images::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The first screen is torn down before a second one is opened on the same org.
		screen.pause().stop().destroy();

		// Exactly one orgimg record is expected for this org; its path must lie under the server's
		// /qiniu/ location and fetch to a positive result.
		String url = FarmSession.only(server.records("orgimg"), "orgId", orgId).get("imgPath").getAsString();
		assertTrue(url, url.startsWith(server.url() + "/qiniu/"));
		assertTrue(FarmSession.fetch(url) > 0);
		// opened again, it shows the stored picture (and the add cell)
		ActivityController<ManagerOrgImageActivity> again = Robolectric.buildActivity(ManagerOrgImageActivity.class,
				new Intent().putExtra("orgId", orgId)).setup();
		// This opening passes only orgId in the intent and skips the walk through the contact
		// list.
		GridView grid2 = again.get().findViewById(R.id.noScrollgridview);
		TestApp.runUntil(() -> grid2.getAdapter().getCount() == 2);
		again.pause().stop().destroy();
	}

	@Test
	public void authenticationSendsTheFarmsDataPhotosAndPosition() throws Exception {
		// The position is given through system properties; the same strings must come back as the
		// org's latitude and longitude.
		System.setProperty("location.latitude", "31.95");
		System.setProperty("location.longitude", "118.84");
		server.add("nclx", "id", "c" + u, "name", "家庭农场" + u);
		ActivityController<PubOrgInfoActivity> screen = Robolectric.buildActivity(PubOrgInfoActivity.class).setup();
		PubOrgInfoActivity auth = screen.get();
		NiceSpinner kinds = auth.findViewById(R.id.spLx);
		TestApp.runUntil(() -> kinds.getText().length() > 0);
		// The kind is chosen by the index of this test's nclx record among all of them, so other
		// records on the server do not shift the choice.
		FarmSession.pick(kinds, FarmSession.indexOf(server.records("nclx"), "name", "家庭农场" + u));
		((EditText) auth.findViewById(R.id.etScale)).setText("200");
		((EditText) auth.findViewById(R.id.etAddress)).setText("花桥镇东" + u);
		((EditText) auth.findViewById(R.id.etProduct)).setText("水稻");
		((EditText) auth.findViewById(R.id.etCbqx)).setText("15");
		((EditText) auth.findViewById(R.id.etRecordCode)).setText("R" + u);
		FarmSession.pickDate(auth.findViewById(R.id.tvStartTime), 2018, 4, 2);
		auth.findViewById(R.id.rlUnit).performClick();
		// The unit picker is never run; its result, 亩, is handed straight back to the screen and
		// later stored as the org's unit.
		Intent toUnit = shadowOf(auth).getNextStartedActivityForResult().intent;
		shadowOf(auth).receiveResult(toUnit, Activity.RESULT_OK, new Intent().putExtra("selectUnit", "亩"));
		auth.findViewById(R.id.btnPub).performClick();
		// With scale, address, unit and products filled in, the first refusal is for the missing
		// contract photos.
		assertEquals("请上传土地流转合同照片!", ShadowToast.getTextOfLatestToast());

		// the business licence from the camera
		auth.findViewById(R.id.rlYyzz).performClick();
		FarmSession.takePicture(auth);
		// the land contract photos on their own screen
		auth.findViewById(R.id.rlHt).performClick();
		// The photo screen is built from the exact intent the authentication screen started, and
		// its result code and data are returned with receiveResult.
		Intent toPhotos = shadowOf(auth).getNextStartedActivityForResult().intent;
		ActivityController<PubMorePhotoActivity> photoScreen = Robolectric.buildActivity(PubMorePhotoActivity.class, toPhotos).setup();
		PubMorePhotoActivity photos = photoScreen.get();
		((GridView) photos.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		FarmSession.takePicture(photos);
		photos.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(photos::isFinishing);
		shadowOf(auth).receiveResult(toPhotos, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
		photoScreen.pause().stop().destroy();
		// With one photo taken, tvState counts it.
		assertEquals("已添加1张图片", ((TextView) auth.findViewById(R.id.tvState)).getText().toString());

		auth.findViewById(R.id.btnPub).performClick();
		TestApp.runUntil(auth::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		screen.pause().stop().destroy();
		JsonObject org = FarmSession.only(server.records("org"), "orgId", orgId);
		assertEquals("31.95", org.get("latitude").getAsString());
		assertEquals("118.84", org.get("longitude").getAsString());
		assertEquals("c" + u, org.get("classify").getAsString());
		// The contract term entered as 15 is stored with 年 appended.
		assertEquals("15年", org.get("cbqx").getAsString());
		assertEquals("亩", org.get("unit").getAsString());
		String license = org.get("license").getAsString();
		assertTrue(license, license.startsWith(server.url() + "/qiniu/") && FarmSession.fetch(license) > 0);
		// Read as raw JSON text rather than as one string; it must contain at least one link under
		// /qiniu/.
		String contract = org.get("contract").toString();
		assertTrue("contract photos: " + contract, contract.contains(server.url() + "/qiniu/"));
	}

	@Test
	public void authenticationNeedsScaleAddressUnitAndProducts() {
		PubOrgInfoActivity auth = Robolectric.buildActivity(PubOrgInfoActivity.class).setup().get();
		View pub = auth.findViewById(R.id.btnPub);
		pub.performClick();
		assertEquals("请输入组织规模!", ShadowToast.getTextOfLatestToast());
		((EditText) auth.findViewById(R.id.etScale)).setText("10");
		pub.performClick();
		assertEquals("请输入组织地址!", ShadowToast.getTextOfLatestToast());
		((EditText) auth.findViewById(R.id.etAddress)).setText("村口");
		pub.performClick();
		assertEquals("请选择规模单位!", ShadowToast.getTextOfLatestToast());
		// None of the refusals closes the screen.
		assertFalse(auth.isFinishing());
	}

	// ------------------------------------------------------------------ helpers

	/** 通讯录 → the farm's 管理 link → the tile row of the manager screen: the intent it starts. */
	private Intent fromManagerScreen(int tile) {
		// Each call builds new contact list and manager screens and takes the farm from the first
		// row, so the rows must be loaded before the click.
		ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView list = contacts.findViewById(R.id.contactlistview);
		TestApp.runUntil(() -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(R.id.tvManager).performClick();
		ManagerDeptActivity mgr = Robolectric.buildActivity(ManagerDeptActivity.class,
				shadowOf(contacts).getNextStartedActivity()).setup().get();
		mgr.findViewById(tile).performClick();
		// Returns the intent without starting it; callers build the target screen from it with
		// Robolectric.
		return shadowOf(mgr).getNextStartedActivity();
	}

	/**
	 * Looks only at the direct children of group and needs an exact label match; if nothing
	 * matches, the AssertionError fails the test and names the missing label.
	 */
	private static CheckBox checkBox(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof CheckBox && text.contentEquals(((CheckBox) v).getText())) {
				return (CheckBox) v;
			}
		}
		throw new AssertionError(text + " not offered");
	}
}
