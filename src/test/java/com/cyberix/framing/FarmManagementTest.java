/*
 * Robolectric tests for farms, departments and members. Each test logs in a farm head under a
 * fresh FarmSession.unique() suffix and builds each next activity from the intent the previous one
 * started. Screens started for a result are built, driven until they finish, and their result
 * intent is handed back up with receiveResult, so chains such as registration to organisation
 * picker to add-farm are walked back by hand. Checks read toasts, session values through
 * FarmSession.session and the server's stored records. One test blanks the framing.server system
 * property to get the network message, and openOrgAdmin is the shared route to the department
 * admin list.
 */
package com.cyberix.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberix.newframing.actys.AddDeptActivity;
import com.cyberix.newframing.actys.AddFarmActivity;
import com.cyberix.newframing.actys.AddUserActivity;
import com.cyberix.newframing.actys.ChangeDeptActivity;
import com.cyberix.newframing.actys.ChangeUserDeptActivity;
import com.cyberix.newframing.actys.ChooseOrgActivity;
import com.cyberix.newframing.actys.ContactListActivity;
import com.cyberix.newframing.actys.DeptListActivity;
import com.cyberix.newframing.actys.JtncRegisterActivity;
import com.cyberix.newframing.actys.ListApplyUserActivity;
import com.cyberix.newframing.actys.ManagerDeptActivity;
import com.cyberix.newframing.actys.MainActivity;
import com.cyberix.newframing.actys.OrgsListActivity;
import com.cyberix.newframing.actys.ProductionListActivity;
import com.cyberix.newframing.task.Task_AddFarm;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.DepartmentModel;
import com.google.gson.JsonElement;
import com.pellatra.frame.core.app.BaseActivity;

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
 * Farm and organisation management: a new farm created from the organisation picker, departments,
 * users of an organisation, leaving an organisation; and the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmManagementTest {

	/**
	 * Replaced per test by TestApp.server(); the unreachable-server test calls it again in its
	 * finally block after blanking framing.server.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
	}

	// ------------------------------------------------------------------ farms

	@Test
	public void newFarmFromThePickerIsCheckedCreatedAndListed() {
		String u = FarmSession.unique();
		// The second argument is the farm's area code; the town code below extends it with "01".
		FarmSession.loginFarmHead("老农场" + u, "32" + u);
		String kindName = "家庭农场" + u;
		// The kind record is added so the add-farm spinner can list it; it is later chosen by its
		// position in the server's kind records.
		server.add("kind", "kindId", "k" + u, "kindName", kindName);
		String town = "32" + u + "01";

		JtncRegisterActivity reg = Robolectric.buildActivity(JtncRegisterActivity.class,
				new Intent().putExtra("flag", 1)).setup().get();
		FarmSession.pickArea(reg, R.id.linProvince, "32", "江苏省");
		FarmSession.pickArea(reg, R.id.linArea, "32" + u, "南京市");
		FarmSession.pickArea(reg, R.id.linCity, "32" + u + "0", "江宁区");
		FarmSession.pickArea(reg, R.id.linTown, town, "汤山街道");

		reg.findViewById(R.id.linFarmName).performClick();
		Intent toPicker = shadowOf(reg).getNextStartedActivityForResult().intent;
		// The farm picker is opened with lx "2"; the final check opens a second picker with the
		// same lx and the town's areacode.
		assertEquals("2", toPicker.getStringExtra("lx"));
		ChooseOrgActivity picker = Robolectric.buildActivity(ChooseOrgActivity.class, toPicker).setup().get();
		((BaseActivity) picker).getNbBar().nbRightText.performClick();
		Intent toAdd = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(AddFarmActivity.class.getName(), toAdd.getComponent().getClassName());

		AddFarmActivity add = Robolectric.buildActivity(AddFarmActivity.class, toAdd).setup().get();
		NiceSpinner kinds = add.findViewById(R.id.spKindName);
		// Non-empty spinner text shows the kinds have loaded; choosing an index before then could
		// pick from an empty list.
		TestApp.runUntil(() -> kinds.getText().length() > 0);
		// The index is the kind's position in the server's kind records, which the spinner is
		// expected to list in the same order.
		kinds.setSelectedIndex(FarmSession.indexOf(server.records("kind"), "kindName", kindName));
		String farmName = "新农场" + u;
		((EditText) add.findViewById(R.id.etFarmName)).setText(farmName);
		add.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// The add screen returns RESULT_OK with the new farm's kindId, which the picker passes
		// back up.
		assertEquals("k" + u, shadowOf(add).getResultIntent().getStringExtra("kindId"));

		// Results are handed up by hand: the picker finishes once it receives the add screen's
		// result, then the registration screen gets the picker's result and shows the new farm's
		// name.
		shadowOf(picker).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		assertTrue(picker.isFinishing());
		shadowOf(reg).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(farmName, ((TextView) reg.findViewById(R.id.tvFarmName)).getText().toString());
		reg.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(reg::isFinishing);
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

		// the farm is stored with its kind and place, and the picker lists it there
		JsonElement org = FarmSession.find("org", "orgName", farmName);
		assertEquals("k" + u, org.getAsJsonObject().get("kindId").getAsString());
		ChooseOrgActivity again = Robolectric.buildActivity(ChooseOrgActivity.class,
				new Intent().putExtra("areacode", town).putExtra("lx", "2")).setup().get();
		// Polls until a fresh picker for the same town and lx lists the new farm.
		TestApp.runUntil(() -> TestApp.screenText(again).contains(farmName));
	}

	@Test
	public void addFarmNeedsANameAndRefusesARegisteredOne() {
		String u = FarmSession.unique();
		String taken = "老农场" + u;
		FarmSession.loginFarmHead(taken, "33" + u);
		server.add("kind", "kindId", "k" + u, "kindName", "合作社" + u);
		AddFarmActivity add = Robolectric.buildActivity(AddFarmActivity.class).setup().get();
		NiceSpinner kinds = add.findViewById(R.id.spKindName);
		TestApp.runUntil(() -> kinds.getText().length() > 0);

		add.findViewById(R.id.tvSubmit).performClick();
		assertEquals("请输入农场名称", ShadowToast.getTextOfLatestToast());

		((EditText) add.findViewById(R.id.etFarmName)).setText(taken);
		add.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> "该农场名称已经被注册".equals(ShadowToast.getTextOfLatestToast()));
		// After the server's refusal the add screen stays open.
		assertFalse(add.isFinishing());
	}

	@Test
	public void joiningAFarmTwiceShowsTheServersAnswer() {
		String u = FarmSession.unique();
		String mine = "我的农场" + u;
		// The farm's area code is the same as the town picked below, so the picker in that town
		// lists exactly this farm.
		FarmSession.loginFarmHead(mine, "34" + u + "01");
		JtncRegisterActivity reg = Robolectric.buildActivity(JtncRegisterActivity.class,
				new Intent().putExtra("flag", 1)).setup().get();
		reg.findViewById(R.id.tvSubmit).performClick();
		// With nothing picked, the province is the first thing reported.
		assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
		FarmSession.pickArea(reg, R.id.linProvince, "34", "安徽省");
		FarmSession.pickArea(reg, R.id.linArea, "34" + u, "合肥市");
		FarmSession.pickArea(reg, R.id.linCity, "34" + u + "0", "肥西县");
		FarmSession.pickArea(reg, R.id.linTown, "34" + u + "01", "上派镇");
		reg.findViewById(R.id.linFarmName).performClick();
		Intent toPicker = shadowOf(reg).getNextStartedActivityForResult().intent;
		ChooseOrgActivity picker = Robolectric.buildActivity(ChooseOrgActivity.class, toPicker).setup().get();
		ListView list = picker.findViewById(R.id.listview);
		// Waits for a single row, the head's own farm, before clicking position 0.
		TestApp.runUntil(() -> list.getAdapter().getCount() == 1 && TestApp.screenText(picker).contains(mine));
		shadowOf(list).performItemClick(0);
		shadowOf(reg).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		reg.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> "已加入或已申请该组织".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reg.isFinishing());
	}

	@Test
	public void switchingOrganisationOnTheManagerTabChangesTheCurrentFarm() {
		String u = FarmSession.unique();
		String phone = FarmSession.loginFarmHead("甲农场" + u, "39" + u);
		String first = FarmSession.session("organizationId");
		Task_AddFarm second = new Task_AddFarm();
		second.areacode = "39" + u;
		second.orgName = "乙农场" + u;
		// execute() runs on the test thread, and a successful answer contains the quoted string
		// "true".
		assertTrue(String.valueOf(second.execute()).contains("\"true\""));
		FarmSession.login(phone);
		assertEquals(first, FarmSession.session("organizationId"));

		ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = shell.get();
		((ViewGroup) main.findViewById(com.epoint.resource.R.id.llTabbar)).getChildAt(3).performClick();
		TestApp.runUntil(() -> main.findViewById(R.id.btnOrName) != null && main.findViewById(R.id.btnOrName).isShown());
		main.findViewById(R.id.btnOrName).performClick();
		PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(chooser.isShowing());
		ListView orgs = chooser.getContentView().findViewById(R.id.listview);
		View row = FarmSession.rowOf(orgs, "乙农场" + u);
		// The click passes the row view together with its position, found by FarmSession.rowIndex,
		// because the list handler may use either.
		orgs.performItemClick(row, FarmSession.rowIndex(orgs, "乙农场" + u), 0);
		assertEquals("乙农场" + u, ((TextView) main.findViewById(R.id.btnOrName)).getText().toString());
		String secondId = FarmSession.session("organizationId");
		assertFalse(first.equals(secondId));
		assertEquals("乙农场" + u, FarmSession.session("organizationName"));
		shell.pause().stop().destroy();

		// screens now treat the second farm as the user's own: its production list offers 新增
		ProductionListActivity own = Robolectric.buildActivity(ProductionListActivity.class,
				new Intent().putExtra("orgId", secondId)).setup().get();
		assertEquals("新增", ((BaseActivity) own).getNbBar().nbRightText.getText().toString());
		ProductionListActivity other = Robolectric.buildActivity(ProductionListActivity.class,
				new Intent().putExtra("orgId", first)).setup().get();
		// A farm that is not the current one gets no "新增" on its production list, though the head
		// belongs to both.
		assertFalse("新增".contentEquals(((BaseActivity) other).getNbBar().nbRightText.getText()));
	}

	// ------------------------------------------------------------------ departments and users

	@Test
	public void managerAddsRenamesAndDeletesADepartment() {
		String u = FarmSession.unique();
		FarmSession.loginFarmHead("部门农场" + u, "35" + u);
		// Uses the contact list route in openOrgAdmin, so the list is in edit mode with the
		// add-department and add-user links.
		ActivityController<OrgsListActivity> screen = openOrgAdmin();
		OrgsListActivity orgs = screen.get();

		orgs.findViewById(R.id.tvAddDept).performClick();
		AddDeptActivity add = Robolectric.buildActivity(AddDeptActivity.class,
				shadowOf(orgs).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.etDeptName)).setText("养殖部" + u);
		add.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		TestApp.settle();
		// After TestApp.settle, a pause and resume makes the organisation list show the new
		// department; position 0 is clicked below because it is this farm's only department.
		screen.pause().resume();
		TestApp.runUntil(() -> TestApp.screenText(orgs).contains("养殖部" + u));
		ListView depts = orgs.findViewById(R.id.listOrg);
		shadowOf(depts).performItemClick(0);
		Intent toDept = shadowOf(orgs).getNextStartedActivity();
		DeptListActivity dept = Robolectric.buildActivity(DeptListActivity.class, toDept).setup().get();
		assertEquals("养殖部" + u, ((TextView) dept.findViewById(R.id.tvDeptName)).getText().toString());

		dept.findViewById(R.id.tvEditDept).performClick();
		// The edit screen is started for a result; its result intent carries flag "update" after a
		// rename.
		Intent toChange = shadowOf(dept).getNextStartedActivityForResult().intent;
		ChangeDeptActivity change = Robolectric.buildActivity(ChangeDeptActivity.class, toChange).setup().get();
		((EditText) change.findViewById(R.id.etDeptName)).setText("种植部" + u);
		change.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(change::isFinishing);
		assertEquals("update", shadowOf(change).getResultIntent().getStringExtra("flag"));
		assertTrue(server.records("dept").contains("种植部" + u));

		// The first change screen has finished, so a second one is built from the same intent to
		// reach its delete button.
		ChangeDeptActivity del = Robolectric.buildActivity(ChangeDeptActivity.class, toChange).setup().get();
		del.findViewById(R.id.tvDelete).performClick();
		TestApp.runUntil(del::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(server.records("dept").contains("种植部" + u));
	}

	@Test
	public void renamedDepartmentOpensItsEditScreenWithTheNewName() {
		String u = FarmSession.unique();
		FarmSession.loginFarmHead("改名农场" + u, "36" + u);
		String orgId = FarmSession.session("organizationId");
		DepartmentModel d = new DepartmentModel();
		// server.add returns the new record's id, which becomes the department id the screen is
		// opened with.
		d.departmentId = server.add("dept", "orgId", orgId, "departmentName", "销售部" + u);
		d.departmentName = "销售部" + u;
		DeptListActivity dept = Robolectric.buildActivity(DeptListActivity.class, new Intent().putExtra("flag", "org")
				.putExtra("dept", d).putExtra("orgId", orgId).putExtra("orgName", "改名农场" + u).putExtra("isEdit", 1)).setup().get();
		dept.findViewById(R.id.tvEditDept).performClick();
		shadowOf(dept).receiveResult(shadowOf(dept).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("flag", "update").putExtra("deptName", "营销部" + u));
		dept.findViewById(R.id.tvEditDept).performClick();
		assertEquals("营销部" + u, shadowOf(dept).getNextStartedActivityForResult().intent.getStringExtra("deptName"));
	}

	@Test
	public void managerInvitesAUserAndMovesThemIntoADepartment() {
		String u = FarmSession.unique();
		FarmSession.loginFarmHead("人员农场" + u, "36" + u);
		String orgId = FarmSession.session("organizationId");
		String deptId = server.add("dept", "orgId", orgId, "departmentName", "销售部" + u);
		ActivityController<OrgsListActivity> screen = openOrgAdmin();
		OrgsListActivity orgs = screen.get();

		DepartmentModel d = new DepartmentModel();
		d.departmentId = deptId;
		d.departmentName = "销售部" + u;

		orgs.findViewById(R.id.tvAddUser).performClick();
		AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class,
				shadowOf(orgs).getNextStartedActivity()).setup().get();
		EditText mobile = add.findViewById(R.id.etMobile);
		// 李四 into 销售部, chosen on the department chooser; then 张三, with no department shown
		add.findViewById(R.id.linDept).performClick();
		Intent toDeptChoice = shadowOf(add).getNextStartedActivityForResult().intent;
		// The department chooser is not built; its result, carrying the department, is handed back
		// directly.
		shadowOf(add).receiveResult(toDeptChoice, Activity.RESULT_OK, new Intent().putExtra("dept", d));
		((EditText) add.findViewById(R.id.etUserName)).setText("李四" + u);
		mobile.setText(FarmSession.phone());
		add.findViewById(R.id.tvSave).performClick();
		// After a successful save the mobile field is cleared, which is used as the sign the save
		// finished; the screen stays open for the next user.
		TestApp.runUntil(() -> mobile.getText().length() == 0);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// A new phone number is taken for the second user so the server accepts it as a new
		// member.
		String phone = FarmSession.phone();
		((EditText) add.findViewById(R.id.etUserName)).setText("张三" + u);
		mobile.setText(phone);
		add.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(() -> mobile.getText().length() == 0);
		Intent toDept = new Intent().putExtra("flag", "org").putExtra("dept", d)
				.putExtra("orgId", orgId).putExtra("orgName", "人员农场" + u).putExtra("isEdit", 1);
		ActivityController<DeptListActivity> dept = Robolectric.buildActivity(DeptListActivity.class, toDept).setup();
		ListView deptUsers = dept.get().findViewById(R.id.listUser);
		TestApp.runUntil(() -> FarmSession.rowOf(deptUsers, "李四" + u) != null);
		// The second user was saved with no department chosen, so they are missing from the
		// department's members.
		assertNull(FarmSession.rowOf(deptUsers, "张三" + u));

		TestApp.settle();
		screen.pause().resume();
		ListView users = orgs.findViewById(R.id.listUser);
		TestApp.runUntil(() -> FarmSession.rowOf(users, "张三" + u) != null);
		// Each member row has its own edit icon, which opens ChangeUserDeptActivity for that
		// member.
		FarmSession.rowOf(users, "张三" + u).findViewById(R.id.ivEdit).performClick();
		Intent toChange = shadowOf(orgs).getNextStartedActivity();
		ChangeUserDeptActivity change = Robolectric.buildActivity(ChangeUserDeptActivity.class, toChange).setup().get();
		assertEquals(phone, ((TextView) change.findViewById(R.id.tvPhone)).getText().toString());
		change.findViewById(R.id.linDept).performClick();
		Intent toChoose = shadowOf(change).getNextStartedActivityForResult().intent;
		shadowOf(change).receiveResult(toChoose, Activity.RESULT_OK, new Intent().putExtra("dept", d));
		((CheckBox) change.findViewById(R.id.ckOrgDuty)).setChecked(true);
		change.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(change::isFinishing);

		// the department's list shows the user now
		dept.pause().resume();
		TestApp.runUntil(() -> FarmSession.rowOf(deptUsers, "张三" + u) != null);
	}

	@Test
	public void addUserAndDepartmentRulesAndTheServersRefusal() {
		String u = FarmSession.unique();
		FarmSession.loginFarmHead("规则农场" + u, "37" + u);
		String orgId = FarmSession.session("organizationId");
		String depts = server.records("dept");

		AddDeptActivity addDept = Robolectric.buildActivity(AddDeptActivity.class,
				new Intent().putExtra("orgId", orgId)).setup().get();
		((EditText) addDept.findViewById(R.id.etDeptName)).setText("   ");
		addDept.findViewById(R.id.tvSave).performClick();
		assertEquals("请输入部门名称", ShadowToast.getTextOfLatestToast());
		TestApp.runUntil(() -> true);
		assertEquals(depts, server.records("dept"));

		AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class,
				new Intent().putExtra("orgId", orgId).putExtra("orgName", "规则农场" + u)).setup().get();
		EditText name = add.findViewById(R.id.etUserName);
		EditText mobile = add.findViewById(R.id.etMobile);
		add.findViewById(R.id.tvSave).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		name.setText("李四");
		add.findViewById(R.id.tvSave).performClick();
		assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
		mobile.setText("12345");
		add.findViewById(R.id.tvSave).performClick();
		assertEquals("手机号码错误!", ShadowToast.getTextOfLatestToast());

		// the head is already in the organisation: the server refuses and says why
		mobile.setText(FarmSession.session("phone"));
		add.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(() -> "该用户已在组织中".equals(ShadowToast.getTextOfLatestToast()));
		// On refusal the mobile field keeps its number, unlike a successful save, which clears it.
		assertEquals(FarmSession.session("phone"), mobile.getText().toString());
	}

	@Test
	public void leavingTheOnlyOrganisationEmptiesTheSession() {
		String u = FarmSession.unique();
		String farm = "退出农场" + u;
		FarmSession.loginFarmHead(farm, "38" + u);
		assertEquals(farm, FarmSession.session("organizationName"));
		ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		TestApp.runUntil(() -> TestApp.screenText(contacts).contains(farm));

		com.cyberix.newframing.model.LoginUserInfoModel org = new com.cyberix.newframing.model.LoginUserInfoModel();
		org.organizationId = FarmSession.session("organizationId");
		org.organizationName = farm;
		OrgsListActivity orgs = Robolectric.buildActivity(OrgsListActivity.class,
				new Intent().putExtra("org", org)).setup().get();
		orgs.findViewById(R.id.tvQuit).performClick();
		// Leaving asks for confirmation; tvQd is the dialog's confirm button.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvQd).performClick();
		TestApp.runUntil(orgs::isFinishing);
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", FarmSession.session("organizationId"));
		assertEquals("[]", FarmSession.session("Orgs"));
	}

	/** With the server unreachable, leaving an organisation, the applicants' list and removing a member show the network message. */
	@Test
	public void unreachableServerShowsTheNetworkMessage() {
		com.cyberix.newframing.model.LoginUserInfoModel org = new com.cyberix.newframing.model.LoginUserInfoModel();
		org.organizationId = "1";
		org.organizationName = "断网农场";
		com.cyberix.newframing.model.ContactInfoModel member = new com.cyberix.newframing.model.ContactInfoModel();
		member.userId = "1";
		System.setProperty("framing.server", "");
		try {
			int before = ShadowToast.shownToastCount();
			ChangeUserDeptActivity change = Robolectric.buildActivity(ChangeUserDeptActivity.class,
					new Intent().putExtra("contactItem", member).putExtra("orgId", "1")).setup().get();
			change.findViewById(R.id.tvDelete).performClick();
			ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvQd).performClick();
			TestApp.runUntil(() -> ShadowToast.shownToastCount() == before + 1);
			assertEquals("网络异常", ShadowToast.getTextOfLatestToast());

			Robolectric.buildActivity(ListApplyUserActivity.class, new Intent().putExtra("orgId", "1")).setup();
			TestApp.runUntil(() -> ShadowToast.shownToastCount() == before + 2);
			assertEquals("网络异常", ShadowToast.getTextOfLatestToast());

			// the screen's own two list loads fail first, then leaving
			OrgsListActivity orgs = Robolectric.buildActivity(OrgsListActivity.class,
					new Intent().putExtra("org", org)).setup().get();
			TestApp.runUntil(() -> ShadowToast.shownToastCount() == before + 4);
			orgs.findViewById(R.id.tvQuit).performClick();
			ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvQd).performClick();
			TestApp.runUntil(() -> ShadowToast.shownToastCount() == before + 5);
			assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
			assertFalse(change.isFinishing() || orgs.isFinishing());
		} finally {
			// Runs even if an assert fails, so the following tests get a working server after
			// framing.server was blanked.
			TestApp.server();
		}
	}

	// ------------------------------------------------------------------ helpers

	/** 通讯录 → the organisation's 管理 link → 部门管理: the organisation list in edit mode. */
	private ActivityController<OrgsListActivity> openOrgAdmin() {
		ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView list = contacts.findViewById(R.id.contactlistview);
		// Polls until the contact list has rows, since the rows load after setup.
		TestApp.runUntil(() -> list.getChildCount() > 0);
		View manager = list.getChildAt(0).findViewById(R.id.tvManager);
		assertEquals(View.VISIBLE, manager.getVisibility());
		manager.performClick();
		ManagerDeptActivity mgr = Robolectric.buildActivity(ManagerDeptActivity.class,
				shadowOf(contacts).getNextStartedActivity()).setup().get();
		mgr.findViewById(R.id.linDept).performClick();
		Intent toOrgs = shadowOf(mgr).getNextStartedActivity();
		// The department link must open the organisation list with isEdit 1; the tests rely on the
		// add links of this edit mode.
		assertEquals(1, toOrgs.getIntExtra("isEdit", 0));
		return Robolectric.buildActivity(OrgsListActivity.class, toOrgs).setup();
	}
}
