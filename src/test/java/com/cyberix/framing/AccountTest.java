/*
 * Robolectric tests that drive the account screens against the server handle taken from TestApp:
 * they type into fields, tap views and pass activity results back by hand. Most tests build each
 * screen with open() and follow navigation with next(), which reads the intent the previous screen
 * started, because Robolectric does not launch started activities itself. Asynchronous work is
 * awaited with TestApp.runUntil on a condition such as the toast count rising, an activity
 * finishing or a code reaching the server. Session state is read through FrmDBService config
 * values, and a missing key reads as "", so cleared values are compared against "" rather than
 * null.
 */
package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.phone;
import static com.cyberix.framing.FarmSession.registerPerson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.newframing.action.FarmLoginAction;
import com.cyberix.newframing.actys.AuthCenterActivity;
import com.cyberix.newframing.actys.ChangePswActivity;
import com.cyberix.newframing.actys.ChooseAreaActivity;
import com.cyberix.newframing.actys.CompanyAuthActivity;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.FarmRegisterActivity;
import com.cyberix.newframing.actys.FarmSettingActivity;
import com.cyberix.newframing.actys.FarmZJServiceDetailActivity;
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.actys.ForgetPswActivity;
import com.cyberix.newframing.actys.IDCardActivity;
import com.cyberix.newframing.actys.MainActivity;
import com.cyberix.newframing.actys.MobileLoginActivity;
import com.cyberix.newframing.actys.PerfectionRegisterActivity;
import com.cyberix.newframing.actys.PersonAuthActivity;
import com.cyberix.newframing.actys.PersonRegisterActivity;
import com.cyberix.newframing.actys.VerPhoneActivity;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.ListExpertModel;
import com.cyberix.photo.util.FileUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicLong;

import server.StandInServer;

/** Accounts: registration, login (password and SMS), password reset and change, logout, settings, user info, identity checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Seeded from the clock, and incremented before each use, so area and user names built from it
	 * are not reused by earlier runs or other tests; the modulo keeps the seed below 100,000,000.
	 */
	private static final AtomicLong SEQ = new AtomicLong(System.nanoTime() % 100000000L);

	private StandInServer server;

	@Before
	public void setUp() {
		// Fetched before every test; tests add records to it and read back recorded codes and
		// users through it.
		server = TestApp.server();
	}

	/** A logged-out user taps the 管理 tab's head view, registers as a person, logs in; the session is stored and the login screen closes. */
	@Test
	public void loggedOutUserRegistersAndLogsIn() {
		long n = SEQ.incrementAndGet();
		String phone = phone();
		// Four nested area codes of 2, 4, 6 and 9 digits, each extending the one before, share
		// this run's suffix, so chooseArea can find each by a name no older record carries.
		server.add("area", "areaCode", "32", "areaName", "省" + n);
		server.add("area", "areaCode", "3212", "areaName", "市" + n);
		server.add("area", "areaCode", "321202", "areaName", "区" + n);
		server.add("area", "areaCode", "321202101", "areaName", "镇" + n);

		// setup() takes the shell through create to resume; the controller is kept so the shell
		// can be paused, resumed and destroyed later.
		ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mc.get();
		((ViewGroup) main.findViewById(com.epoint.resource.R.id.llTabbar)).getChildAt(3).performClick();
		// The fourth tab (index 3) was tapped just above; its head view may not be shown right
		// after the click, and isShown also needs every ancestor to be visible.
		TestApp.runUntil(() -> main.findViewById(R.id.tvHeadView) != null && main.findViewById(R.id.tvHeadView).isShown());
		main.findViewById(R.id.tvHeadView).performClick();
		// next() asserts that the shell started the login screen and returns that intent, and
		// open() then builds the activity from it.
		FarmLoginActivity login = open(FarmLoginActivity.class, next(main, FarmLoginActivity.class));

		login.findViewById(R.id.tvRegister).performClick();
		FarmRegisterActivity kinds = open(FarmRegisterActivity.class, next(login, FarmRegisterActivity.class));
		// Picks the person path on the registration kinds screen, which must lead to
		// PersonRegisterActivity.
		kinds.findViewById(R.id.tvGryh).performClick();
		PersonRegisterActivity person = open(PersonRegisterActivity.class, next(kinds, PersonRegisterActivity.class));
		// Areas are picked from province down to town, in the same order as the nested codes added
		// above.
		chooseArea(person, R.id.linProvince, "省" + n);
		chooseArea(person, R.id.linArea, "市" + n);
		chooseArea(person, R.id.linCity, "区" + n);
		chooseArea(person, R.id.linTown, "镇" + n);
		person.findViewById(R.id.tvSubmit).performClick();
		VerPhoneActivity ver = open(VerPhoneActivity.class, next(person, VerPhoneActivity.class));
		type(ver, R.id.etPhone, phone);
		ver.findViewById(R.id.tvSubmit).performClick();
		// The phone step may answer only after a request, so the test waits until the screen has
		// started its next activity before reading it.
		TestApp.runUntil(() -> shadowOf(ver).peekNextStartedActivity() != null);
		PerfectionRegisterActivity form = open(PerfectionRegisterActivity.class, next(ver, PerfectionRegisterActivity.class));
		// Waits until the server has recorded a code for this phone, then types that code as a
		// user would copy it from the message.
		TestApp.runUntil(() -> server.lastCode(phone) != null);
		type(form, R.id.etYzm, server.lastCode(phone));
		type(form, R.id.etName, "张三" + n);
		type(form, R.id.etPsw, "secret1");
		type(form, R.id.etPsw2, "secret1");
		form.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		// Once registration succeeds, the login screen opens with the new phone already filled in.
		FarmLoginActivity login2 = open(FarmLoginActivity.class, next(form, FarmLoginActivity.class));
		assertEquals(phone, text(login2, R.id.etLoginId));
		type(login2, R.id.etPsw, "secret1");
		login2.findViewById(R.id.btnLogin).performClick();
		// The login screen finishing is the success signal, and the stored session is checked only
		// after it.
		TestApp.runUntil(login2::isFinishing);

		// The stored userId has to be the one the server assigned, found by phone in its user
		// records.
		assertEquals(serverUserId(phone), FrmDBService.getConfigValue("userId"));
		assertEquals("张三" + n, FrmDBService.getConfigValue("realName"));
		assertEquals(phone, FrmDBService.getConfigValue("phone"));
		assertEquals(phone, FrmDBService.getConfigValue("LoginId"));
		// the chat stand-in holds the user, so consulting oneself as an expert is refused
		ListExpertModel self = new ListExpertModel();
		self.userId = FrmDBService.getConfigValue("userId");
		assertEquals(self.userId, EMClient.getInstance().getCurrentUser());
		// The expert detail screen gets the user's own id as the expert, so the consult button
		// runs into the self-chat refusal.
		FarmZJServiceDetailActivity expert = open(FarmZJServiceDetailActivity.class, new Intent().putExtra("ListExpertModel", self));
		expert.findViewById(R.id.btZiXunDetail).performClick();
		assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
		// A null next intent shows that no chat screen was started after the refusal.
		assertNull(shadowOf(expert).getNextStartedActivity());
		// back on the shell, the 管理 tab shows the logged-in user
		TestApp.settle();
		// The pause and resume cycle is what this test relies on to make the shell show the new
		// session.
		mc.pause().resume();
		TestApp.runUntil(() -> TestApp.screenText(main).contains("张三" + n));
		// The logged-out text must be gone as well, not just the user's name added.
		assertFalse(TestApp.screenText(main).contains("未注册未认证桌面"));
		// Tearing the controller down keeps the shell from outliving the test.
		mc.pause().stop().destroy();
	}

	/** Empty fields show the screen's toast and send nothing; a wrong password or an unknown user shows the server's message and stores nothing. */
	@Test
	public void loginErrorsStoreNothing() {
		String phone = phone();
		// The account is created through FarmSession.registerPerson instead of the registration
		// screens covered above.
		registerPerson(phone, "secret1", "李四", "321202101");
		// A null intent opens the login screen with nothing filled in.
		FarmLoginActivity login = open(FarmLoginActivity.class, null);

		// Empty fields are caught by the screen itself: the toast must appear at once and no
		// second toast may follow.
		tapAndExpectOnly(login, R.id.btnLogin, "请输入用户名");
		type(login, R.id.etLoginId, phone);
		tapAndExpectOnly(login, R.id.btnLogin, "请输入密码");

		type(login, R.id.etPsw, "wrong22");
		// A wrong password for a registered user must produce the server's own message.
		tapAndWaitToast(login, R.id.btnLogin);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

		// A fresh phone() number that was never registered triggers the unknown-user answer.
		type(login, R.id.etLoginId, phone());
		tapAndWaitToast(login, R.id.btnLogin);
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

		// After both failures the screen stays open and neither the user id nor the password was
		// saved.
		assertFalse(login.isFinishing());
		assertEquals("", FrmDBService.getConfigValue("userId"));
		assertEquals("", FrmDBService.getConfigValue("Psw"));
	}

	/** Registration rejects a malformed phone number with the form's message and asks the server nothing. */
	@Test
	public void registrationRejectsMalformedPhone() {
		// Opens the phone step directly with the flag and area code extras an earlier screen would
		// pass.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerPhoneActivity.class);
		intent.putExtra("flag", "4");
		intent.putExtra("areacode", "321202101");
		VerPhoneActivity ver = open(VerPhoneActivity.class, intent);
		// This eleven-digit number has a prefix the phone rules refuse, and the ten-digit one
		// below is too short; both must be stopped before any request.
		type(ver, R.id.etPhone, "12812345678");
		tapAndExpectOnly(ver, R.id.tvSubmit, "手机号码错误!");
		type(ver, R.id.etPhone, "1381234567");
		tapAndExpectOnly(ver, R.id.tvSubmit, "手机号码错误!");
		// No next screen may have been started.
		assertNull(shadowOf(ver).getNextStartedActivity());
	}

	/** The app's phone and ID-number rules: check digit, birth date, province, length, format. */
	@Test
	public void idAndPhoneRules() throws Exception {
		// A valid number whose check character is X is accepted in either letter case.
		assertEquals("OK", IDCheckHelp.IDCardValidate("11010519491231002X"));
		assertEquals("OK", IDCheckHelp.IDCardValidate("11010519491231002x"));
		// The same number ending in 1 no longer matches its check digit.
		assertEquals("身份证无效，不是合法的身份证号码", IDCheckHelp.IDCardValidate("110105194912310021"));
		// The birth dates here read 1949-13-31 and 1949-02-30, and both are refused as invalid
		// dates.
		assertEquals("身份证生日无效", IDCheckHelp.IDCardValidate("110105194913310027"));
		assertEquals("身份证生日无效", IDCheckHelp.IDCardValidate("110105194902300027"));
		// A 2099 birth date exists on the calendar but falls outside the allowed range.
		assertEquals("身份证生日不在有效范围", IDCheckHelp.IDCardValidate("110105209912310027"));
		// A number starting with region code 00 is refused.
		assertEquals("身份证地区编码错误", IDCheckHelp.IDCardValidate("000105194912310027"));
		// Seventeen characters fail the length rule.
		assertEquals("身份证号码长度应该为18位", IDCheckHelp.IDCardValidate("11010519491231002"));
		// Letters are allowed only in the last position.
		assertEquals("身份证号码除最后一位外都应为数字", IDCheckHelp.IDCardValidate("1101051949123100AX"));
		// Eleven digits with an accepted prefix pass; the 128 prefix, twelve digits and null are
		// refused.
		assertTrue(IDCheckHelp.isMobileNO("13812345678"));
		assertTrue(IDCheckHelp.isMobileNO("19912345678"));
		assertFalse(IDCheckHelp.isMobileNO("12812345678"));
		assertFalse(IDCheckHelp.isMobileNO("138123456789"));
		assertFalse(IDCheckHelp.isMobileNO(null));
		// 4111111111111111 passes the Luhn check and is accepted, changing its last digit breaks
		// the check, and this fifteen-digit number is refused as well.
		assertTrue(IDCheckHelp.checkBankCard("4111111111111111"));
		assertFalse(IDCheckHelp.checkBankCard("4111111111111112"));
		assertFalse(IDCheckHelp.checkBankCard("411111111111111"));
	}

	/** SMS login: the code the server sent logs the user in and the screen answers OK. */
	@Test
	public void smsLogin() {
		String phone = phone();
		registerPerson(phone, "secret1", "王五", "321202101");
		MobileLoginActivity sms = open(MobileLoginActivity.class, null);
		// Both the user name field and the mobile field take the phone number.
		type(sms, R.id.etUserName, phone);
		type(sms, R.id.etMobile, phone);
		// Asking for the code makes the server record it, and the test reads it back from there
		// instead of from an SMS.
		sms.findViewById(R.id.btnReceiveYzm).performClick();
		TestApp.runUntil(() -> server.lastCode(phone) != null);
		type(sms, R.id.etYzm, server.lastCode(phone));
		sms.findViewById(R.id.btnSubmit).performClick();
		TestApp.runUntil(sms::isFinishing);
		// RESULT_OK is what the screen's caller receives after a successful SMS login.
		assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
		assertEquals(serverUserId(phone), FrmDBService.getConfigValue("userId"));
	}

	/** Forgotten password: reset with the SMS code; the new password logs in. */
	@Test
	public void forgottenPasswordReset() {
		String phone = phone();
		registerPerson(phone, "oldpsw1", "赵六", "321202101");
		ForgetPswActivity forget = open(ForgetPswActivity.class, null);
		type(forget, R.id.user_name, phone);
		type(forget, R.id.etMobile, phone);
		forget.findViewById(R.id.btnReceiveYzm).performClick();
		TestApp.runUntil(() -> server.lastCode(phone) != null);
		type(forget, R.id.etYzm, server.lastCode(phone));
		type(forget, R.id.etPsw, "newpsw2");
		type(forget, R.id.etPsw2, "newpsw2");
		forget.findViewById(R.id.btnNext).performClick();
		// The screen finishing signals that the reset went through; a real login with the new
		// password then proves it.
		TestApp.runUntil(forget::isFinishing);

		assertLoginWorks(phone, "newpsw2");
	}

	/** Change password while logged in; the new password logs in. */
	@Test
	public void changePassword() {
		String phone = phone();
		registerPerson(phone, "oldpsw1", "孙七", "321202101");
		// Logs in through FarmSession first, so the screen starts with a stored session.
		login(phone, "oldpsw1");
		ChangePswActivity change = open(ChangePswActivity.class, null);
		type(change, R.id.etOldPsw, "oldpsw1");
		type(change, R.id.etNewPsw, "newpsw3");
		type(change, R.id.etNewPsw2, "newpsw3");
		change.findViewById(R.id.btnEdit).performClick();
		TestApp.runUntil(change::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The stored password is replaced with the new one.
		assertEquals("newpsw3", FrmDBService.getConfigValue("Psw"));

		// Clearing the session first means the userId checked in assertLoginWorks comes from the
		// new login, not from a leftover value.
		FarmLoginAction.clearUserInfo();
		assertLoginWorks(phone, "newpsw3");
	}

	/** Logout from the settings screen clears the session. */
	@Test
	public void logoutClearsSession() {
		String phone = phone();
		registerPerson(phone, "secret1", "周八", "321202101");
		login(phone, "secret1");
		FarmSettingActivity settings = open(FarmSettingActivity.class, null);
		View quit = settings.findViewById(R.id.btnQuit);
		// Quit must be visible for a logged-in user before it is tapped.
		assertEquals(View.VISIBLE, quit.getVisibility());
		quit.performClick();
		// Logout finishes the screen within the click itself, so there is nothing to wait for.
		assertTrue(settings.isFinishing());
		assertEquals("", FrmDBService.getConfigValue("userId"));
		assertEquals("", FrmDBService.getConfigValue("realName"));
		assertEquals("", FrmDBService.getConfigValue("Psw"));
		// Logout sets checkUI to "1" while the other session values are emptied.
		assertEquals("1", FrmDBService.getConfigValue("checkUI"));
	}

	/** Settings shows the cache size and clears it. */
	@Test
	public void cacheSizeShownAndCleared() throws Exception {
		// Writes a 3 KB (3072-byte) file into the app's cache folder.
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[3 * 1024]);
		}
		// The size label must read 3.xxKB: the 3072 bytes alone give 3.00KB, so whatever the app
		// keeps there has to add less than 1 KB.
		FarmSettingActivity settings = open(FarmSettingActivity.class, null);
		// the 3 KB file plus what the app itself keeps there
		assertTrue(text(settings, R.id.tvSize), text(settings, R.id.tvSize).matches("3\\.\\d\\dKB"));
		// Clearing deletes the file, and the label falls to 0B.
		settings.findViewById(R.id.rlClear).performClick();
		assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0B", text(settings, R.id.tvSize));
		assertFalse(cached.exists());
	}

	/** The version check offers the update when the server has a newer version and says it is the latest otherwise. */
	@Test
	public void versionCheck() {
		FarmSettingActivity settings = open(FarmSettingActivity.class, null);
		// Version 99.0.1 is newer than the build's version, so the check must offer an update in a
		// dialog showing the given title and notes.
		server.setVersionInfo("99.0.1", "新版本99", false, server.url() + "/app.apk", "修复问题");
		settings.findViewById(R.id.rlUpdate).performClick();
		TestApp.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("新版本99", shadowOf(dialog).getTitle().toString());
		assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
		dialog.dismiss();
		// reset() forgets the latest dialog, so the null check below sees only what the second
		// check shows.
		ShadowAlertDialog.reset();

		// The server now reports the build's own version, so only the already-latest toast may
		// appear.
		server.setVersionInfo(BuildConfig.VERSION_NAME, "同版本", false, server.url() + "/app.apk", "");
		tapAndWaitToast(settings, R.id.rlUpdate);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The user info screen shows the logged-in user as the server has them. */
	@Test
	public void userInfoShowsStoredUser() {
		String phone = phone();
		registerPerson(phone, "secret1", "吴九九", "321202101");
		login(phone, "secret1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmUserInfoActivity.class);
		// The info screen gets the stored userId and fills itself from the server's answer.
		intent.putExtra("userId", FrmDBService.getConfigValue("userId"));
		FarmUserInfoActivity info = open(FarmUserInfoActivity.class, intent);
		TestApp.runUntil(() -> "吴九九".equals(text(info, R.id.tvName)));
		assertEquals(phone, text(info, R.id.tvPhone));
		// The head view shows the last two characters of a three-character name.
		assertEquals("九九", text(info, R.id.tvHeadView));
	}

	/** A personal identity check is submitted with both ID photos and stays waiting for review. */
	@Test
	public void personAuthStaysWaitingForReview() throws Exception {
		String phone = phone();
		registerPerson(phone, "secret1", "郑十", "321202101");
		login(phone, "secret1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonAuthActivity.class);
		intent.putExtra("state", "1");
		PersonAuthActivity auth = open(PersonAuthActivity.class, intent);
		type(auth, R.id.etName, "郑十");
		type(auth, R.id.etSfz, "110105194912310021");
		// An ID number with a wrong check digit is refused by the screen with the IDCardValidate
		// message, and no request follows.
		tapAndExpectOnly(auth, R.id.btnPub, "身份证无效，不是合法的身份证号码");
		type(auth, R.id.etSfz, "11010519491231002X");
		// Both sides of the card are photographed before the form is submitted.
		takePhoto(auth, R.id.rlPositiveSfz);
		takePhoto(auth, R.id.rlBackSfz);
		auth.findViewById(R.id.btnPub).performClick();
		TestApp.runUntil(auth::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		AuthCenterActivity center = open(AuthCenterActivity.class, null);
		// The review centre must show the pending state and not the verified one.
		TestApp.runUntil(() -> TestApp.screenText(center).contains("等待审核"));
		assertFalse(TestApp.screenText(center).contains("已认证"));
	}

	/**
	 * Opens the company form's photo picker and answers it with a gallery pick that carries no
	 * file path; the form must stay open instead of finishing.
	 */
	@Test
	public void companyPhotoTheGalleryGivesNoPathForLeavesTheFormOpen() {
		CompanyAuthActivity auth = Robolectric.buildActivity(CompanyAuthActivity.class).setup().get();
		auth.findViewById(R.id.rlPositiveSfz).performClick();
		FarmSession.albumPictureWithoutPath(auth);
		assertFalse(auth.isFinishing());
	}

	/** The OCR stand-in answers through the error path: the ID card screen shows its own messages. */
	@Test
	public void idCardOcrFailureShowsMessage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IDCardActivity.class);
		intent.putExtra("flag", "1");
		IDCardActivity card = open(IDCardActivity.class, intent);
		// Opening the screen already makes a token request, and its failure toast, checked by its
		// prefix, is shown first.
		TestApp.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("licence方式获取token失败"));

		// A photo taken after that still gets the screen's own unavailable-service message.
		assertEquals("识别服务不可用", photographCard(card));
	}

	/** A bank card photo the OCR cannot read: the screen says so. */
	@Test
	public void bankCardOcrFailureShowsMessage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IDCardActivity.class);
		intent.putExtra("flag", "3");
		IDCardActivity card = open(IDCardActivity.class, intent);
		TestApp.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("识别服务不可用", photographCard(card));
	}

	// ------------------------------------------------------------------ helpers

	/** Photographs the card on the OCR screen; the toast the screen shows for the answer. */
	private static String photographCard(IDCardActivity card) {
		card.findViewById(R.id.ivCard).performClick();
		// The contentType extra of the camera request is copied unchanged into the result intent.
		Intent camera = shadowOf(card).getNextStartedActivity();
		Intent photo = new Intent().putExtra("contentType", camera.getStringExtra("contentType"));
		// The count taken before the result lets the wait tell a new toast from one already shown.
		int before = ShadowToast.shownToastCount();
		shadowOf(card).receiveResult(camera, Activity.RESULT_OK, photo);
		TestApp.runUntil(() -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Logs in from a fresh login screen and checks that the stored userId matches the server's
	 * record for the phone.
	 */
	private void assertLoginWorks(String phone, String pwd) {
		FarmLoginActivity login = open(FarmLoginActivity.class, null);
		type(login, R.id.etLoginId, phone);
		type(login, R.id.etPsw, pwd);
		login.findViewById(R.id.btnLogin).performClick();
		TestApp.runUntil(login::isFinishing);
		assertEquals(serverUserId(phone), FrmDBService.getConfigValue("userId"));
	}

	private String serverUserId(String phone) {
		// Scans the server's user records as a JSON array for a matching phone; the test fails if
		// none matches.
		for (JsonElement e : JsonParser.parseString(server.records("user")).getAsJsonArray()) {
			if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
				return e.getAsJsonObject().get("userId").getAsString();
			}
		}
		throw new AssertionError("no user " + phone + " on the server");
	}

	/** Taps a row that opens ChooseAreaActivity, picks the named area there and hands the result back. */
	private void chooseArea(Activity host, int row, String name) {
		host.findViewById(row).performClick();
		Intent request = next(host, ChooseAreaActivity.class);
		ChooseAreaActivity choose = open(ChooseAreaActivity.class, request);
		ListView list = choose.findViewById(R.id.listview);
		// A one-element array so the lambda can hand the found position back out.
		int[] pos = { -1 };
		// The area list may fill later, so the test polls until an item with the wanted name
		// appears.
		TestApp.runUntil(() -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (name.equals(((AreaModel) list.getAdapter().getItem(i)).areaName)) {
					pos[0] = i;
					return true;
				}
			}
			return false;
		});
		// Clicks the matching row by position only, with no row view passed.
		list.performItemClick(null, pos[0], 0);
		assertTrue(choose.isFinishing());
		// Robolectric does not deliver results by itself, so the chooser's result code and intent
		// are passed back to the host by hand.
		shadowOf(host).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
	}

	/** Picks "拍照" for one side of the ID card and answers the camera with a picture. */
	private void takePhoto(PersonAuthActivity auth, int side) throws Exception {
		auth.findViewById(side).performClick();
		// Picks the first menu entry, the camera option.
		auth.onItemClick(0);
		Intent camera = shadowOf(auth).getNextStartedActivity();
		// The camera file is written where the screen expects it, the SD path plus the name saved
		// under cameraFileName, as a 40x30 JPEG that the camera would have produced.
		File file = new File(FileUtils.SDPATH + FrmDBService.getConfigValue("cameraFileName"));
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The camera result carries no data intent, because the picture is read from the file
		// written above.
		shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup() takes the activity through create to resume; with a null intent Robolectric
		// builds a default one.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static Intent next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails with the starting screen's name when nothing was started, and otherwise checks the
		// target class.
		assertTrue("nothing started from " + from.getClass().getSimpleName(), intent != null);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void tapAndWaitToast(Activity activity, int id) {
		// Waits only for a toast newer than this count, so the caller reads the answer's toast and
		// not an older one.
		int before = ShadowToast.shownToastCount();
		activity.findViewById(id).performClick();
		TestApp.runUntil(() -> ShadowToast.shownToastCount() > before);
	}

	/** Taps, expects the screen's own toast, and checks no server answer follows it. */
	private static void tapAndExpectOnly(Activity activity, int id, String toast) {
		int before = ShadowToast.shownToastCount();
		activity.findViewById(id).performClick();
		// The toast has to be there right after the click, so it came from the screen and not from
		// a reply.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// After 300 ms more, a toast produced by any reply would push the count to before + 2.
		long end = System.currentTimeMillis() + 300;
		TestApp.runUntil(() -> System.currentTimeMillis() > end);
		assertEquals(before + 1, ShadowToast.shownToastCount());
	}
}
