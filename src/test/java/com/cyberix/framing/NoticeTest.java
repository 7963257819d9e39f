/*
 * Robolectric tests that drive the notice screens by tapping their views, then check the toasts,
 * the started intents and the records the test server holds. setUp makes sure an area with code 32
 * exists, since every publish chooses recipients under the province row whose org id is "4-32".
 * The publish helper fills the publish screen, can attach a picture through the album screens,
 * moves on to the choose screen and ticks one organisation with pick. It returns that choose
 * screen unpublished, so each test presses tvPub itself. Several tests switch users with login
 * between steps, and each screen acts for whoever is logged in when it opens, so the order of
 * those calls matters.
 */
package com.cyberix.framing;

import static com.cyberix.framing.CircleTest.open;
import static com.cyberix.framing.CircleTest.row;
import static com.cyberix.framing.CircleTest.rows;
import static com.cyberix.framing.CircleTest.tapRow;
import static com.cyberix.framing.CircleTest.toast;
import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberix.newframing.actys.ChoosePeopleActvivity;
import com.cyberix.newframing.actys.FarmInformActivity;
import com.cyberix.newframing.actys.FarmInformDetailActivity;
import com.cyberix.newframing.actys.FarmInformUserActivity;
import com.cyberix.newframing.actys.FarmPubInformActivity;
import com.cyberix.newframing.actys.InformAccessActivity;
import com.cyberix.newframing.actys.MyMessageListActivity;
import com.cyberix.newframing.actys.SelectPeopleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * Notices: publishing one to an organisation (recipients chosen level by level), the recipient's
 * list and detail (read marks, comments), the publisher's read/unread lists, system messages, and
 * the checks publishing rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	/**
	 * Shared server from TestApp; tests seed records into it and read them back to see what the
	 * screens sent.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
		// records returns JSON text, so this is a substring check on the quoted pair; it keeps
		// repeated setUp calls from adding a second area 32.
		if (!server.records("area").contains("\"areaCode\":\"32\"")) {
			server.add("area", "areaCode", "32", "areaName", "江苏省");
		}
	}

	/** Publishes a notice to the organisation orgName through the publish and choose screens. */
	private ActivityController<ChoosePeopleActvivity> publish(String title, String content, String orgName) {
		// Same as the four-argument form with no picture attached.
		return publish(title, content, orgName, false);
	}

	/**
	 * Returns the choose screen with orgName ticked but not yet published. With photo true, one
	 * picture is chosen through the album screens before the title and content are typed.
	 */
	private ActivityController<ChoosePeopleActvivity> publish(String title, String content, String orgName, boolean photo) {
		ActivityController<FarmPubInformActivity> pub = open(FarmPubInformActivity.class, new Intent());
		if (photo) {
			// the sheet's "本地相册" item, the folder, the picture, done
			try {
				// The picture path is set before the content provider is registered and the album
				// screens are opened.
				CircleTest.Pictures.path = CircleTest.picture();
			} catch (Exception e) {
				// Wraps the checked exception so the helper needs no throws clause and the test
				// fails at this point.
				throw new AssertionError(e);
			}
			org.robolectric.Robolectric.setupContentProvider(CircleTest.Pictures.class, android.provider.MediaStore.AUTHORITY);
			// Item 1 of the publish screen's sheet is the album entry named in the comment above.
			pub.get().onItemClick(1);
			ActivityController<com.cyberix.photo.actys.FrmPhotoAlbumActivity> album = open(
					com.cyberix.photo.actys.FrmPhotoAlbumActivity.class, shadowOf(pub.get()).getNextStartedActivity());
			android.widget.GridView folders = album.get().findViewById(R.id.fileGridView);
			// getView builds a fresh view for the first folder, and clicking its image runs the
			// listener the adapter attached.
			folders.getAdapter().getView(0, null, folders).findViewById(R.id.file_image).performClick();
			ActivityController<com.cyberix.photo.actys.FrmShowAllPhotoActivity> photos = open(
					com.cyberix.photo.actys.FrmShowAllPhotoActivity.class, shadowOf(album.get()).getNextStartedActivity());
			android.widget.GridView grid = photos.get().findViewById(R.id.showallphoto_myGrid);
			// The first picture's toggle selects it; the ok button then closes the picture grid
			// with that selection.
			grid.getAdapter().getView(0, null, grid).findViewById(R.id.toggle_button).performClick();
			photos.get().findViewById(R.id.showallphoto_ok_button).performClick();
			TestApp.settle();
			// Pausing and resuming the publish screen gives it the resume callback it would get on
			// returning from the album screens.
			pub.pause().resume();
		}
		((EditText) pub.get().findViewById(R.id.etTitle)).setText(title);
		((EditText) pub.get().findViewById(R.id.etContent)).setText(content);
		// rlSelect leads to the choose screen; the intent is read from the shadow, and open builds
		// that screen from it.
		pub.get().findViewById(R.id.rlSelect).performClick();
		Intent toChoose = shadowOf(pub.get()).getNextStartedActivity();
		assertEquals(ChoosePeopleActvivity.class.getName(), toChoose.getComponent().getClassName());
		ActivityController<ChoosePeopleActvivity> choose = open(ChoosePeopleActvivity.class, toChoose);
		pick(choose, orgName);
		return choose;
	}

	/** On the choose screen: the province, then ticks the organisation orgName in it. */
	private static void pick(ActivityController<ChoosePeopleActvivity> choose, String orgName) {
		AdapterView<?> list = choose.get().findViewById(R.id.myList);
		// Waits until the province row with org id "4-32" is loaded, then taps it to show the
		// organisations beneath it.
		TestApp.runUntil(() -> position(list, "4-32") >= 0);
		tapRow(list, position(list, "4-32"));
		// The scan after this wait has no bound of its own; it relies on this wait having seen
		// orgName among the rows.
		TestApp.runUntil(() -> rows(list).contains(orgName));
		int org = 0;
		while (!row(list, org).contains(orgName)) org++;
		// The checkbox sits in a freshly built row view, so the tick counts only because the
		// adapter's click listener updates the shared list.
		list.getAdapter().getView(org, null, (android.view.ViewGroup) list).findViewById(R.id.ckDepartment).performClick();
	}

	/**
	 * Linear search by org id. It returns -1 when the id is absent or the list is empty, and any
	 * item that is not an OrgModel fails the cast.
	 */
	private static int position(AdapterView<?> list, String orgId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (orgId.equals(((com.cyberix.newframing.model.OrgModel) list.getAdapter().getItem(i)).getOrgId())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Two farms in area 32 with separate nanoTime suffixes, so the names differ even within one
	 * run.
	 */
	@Test
	public void untickingOneFarmAfterSelectAllKeepsTheOthers() {
		String kept = "全选农场乙" + System.nanoTime();
		String dropped = "全选农场甲" + System.nanoTime();
		// The % 10000 keeps the head's name to at most four digits after its prefix.
		FarmSession.registerFarm("场长" + System.nanoTime() % 10000, "32", kept, null);
		FarmSession.registerFarm("场长" + System.nanoTime() % 10000, "32", dropped, null);
		newUser("发布人");
		String title = "全选通知" + System.nanoTime();
		// publish has already ticked dropped; select-all below ticks every row, and tapping
		// dropped again unticks only that one.
		ActivityController<ChoosePeopleActvivity> choose = publish(title, "明天开会", dropped);
		((android.widget.CheckBox) choose.get().findViewById(R.id.ckAll)).setChecked(true);
		AdapterView<?> list = choose.get().findViewById(R.id.myList);
		int d = 0;
		while (!row(list, d).contains(dropped)) d++;
		list.getAdapter().getView(d, null, (android.view.ViewGroup) list).findViewById(R.id.ckDepartment).performClick();
		int k = 0;
		while (!row(list, k).contains(kept)) k++;
		// keptId is read from the same list model the screen publishes from.
		String keptId = ((com.cyberix.newframing.model.OrgModel) list.getAdapter().getItem(k)).getOrgId();
		choose.get().findViewById(R.id.tvPub).performClick();
		TestApp.runUntil(() -> "发布成功".equals(toast()));
		// noticeOrg holds the recipient org ids joined by commas.
		String to = FarmSession.record("notice", "noticeTitle", title).get("noticeOrg").getAsString();
		// For example "a,b" splits into [a, b]. Membership rather than equality is checked, so
		// order and any other ticked organisations do not matter.
		assertTrue(to, java.util.Arrays.asList(to.split(",")).contains(keptId));
	}

	/** A notice to a farm: the farm's head sees it, opens it (read), comments; the publisher sees who read it. */
	@Test
	public void publishedNoticeReachesRecipientAndIsMarkedRead() {
		String orgName = "通知农场" + System.nanoTime();
		String headName = "场长" + System.nanoTime() % 10000;
		// registerFarm returns the login that the head's later login(head) call uses.
		String head = FarmSession.registerFarm(headName, "32", orgName, null);
		newUser("发布人");
		String title = "防疫通知" + System.nanoTime();

		ActivityController<ChoosePeopleActvivity> choose = publish(title, "本周五统一打疫苗", orgName, true);
		choose.get().findViewById(R.id.tvPub).performClick();
		TestApp.runUntil(() -> "发布成功".equals(toast()));
		// After a successful publish, the choose screen starts the notice list.
		Intent toList = shadowOf(choose.get()).getNextStartedActivity();
		assertEquals(FarmInformActivity.class.getName(), toList.getComponent().getClassName());
		// the picture was uploaded and is kept with the notice
		com.google.gson.JsonObject saved = FarmSession.record("notice", "noticeTitle", title);
		// The saved notice must carry imgs, and its JSON must contain an image URL under this
		// server's upload path.
		assertTrue(saved.toString(), saved.has("imgs") && saved.toString().contains(server.url() + "/qiniu/image/"));
		// Clears the photo selection once the picture is stored, so it does not carry into later
		// steps.
		com.cyberix.photo.action.SelectPhotosAction.clearCach();
		// The publisher's id and login are read before switching users: one to log back in, the
		// other to check at the end that the same account is active.
		String publisherId = com.pellatra.frame.core.db.service.FrmDBService.getConfigValue("userId");
		String publisherPhone = com.pellatra.frame.core.db.service.FrmDBService.getConfigValue("LoginId");

		// the recipient: received list, then the detail marks it read
		login(head);
		ActivityController<FarmInformActivity> inbox = open(FarmInformActivity.class, new Intent());
		AdapterView<?> list = inbox.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(title));
		int at = 0;
		while (!row(list, at).contains(title)) at++;
		tapRow(list, at);
		Intent toDetail = shadowOf(inbox.get()).getNextStartedActivity();
		// The inbox passes flag "receive", which the detail screen uses for the recipient's view.
		assertEquals("receive", toDetail.getStringExtra("flag"));
		ActivityController<FarmInformDetailActivity> detail = open(FarmInformDetailActivity.class, toDetail);
		TextView tvTitle = detail.get().findViewById(R.id.tvTitle);
		// The detail shows the title with the "标题：" prefix, so the wait compares against that full
		// text.
		TestApp.runUntil(() -> ("标题：" + title).equals(tvTitle.getText().toString()));
		String noticeId = toDetail.getStringExtra("noticeId");
		// Opening the detail as recipient should set isRead to "1" on the noticeuser record for
		// this notice.
		TestApp.runUntil(() -> "1".equals(FarmSession.record("noticeuser", "noticeId", noticeId).get("isRead").getAsString()));

		// a comment through the detail's action dialog shows under the notice
		detail.get().onNBRight();
		android.app.Dialog actions = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// For this recipient the dialog hides tvSave, the forward action that the government
		// member uses in the next test; tvNoSave leads to commenting.
		assertEquals(View.GONE, actions.findViewById(R.id.tvSave).getVisibility());
		actions.findViewById(R.id.tvNoSave).performClick();
		Intent toComment = shadowOf(detail.get()).getNextStartedActivity();
		assertEquals(InformAccessActivity.class.getName(), toComment.getComponent().getClassName());
		ActivityController<InformAccessActivity> access = open(InformAccessActivity.class, toComment);
		((EditText) access.get().findViewById(R.id.etContent)).setText("收到，按时到场");
		access.get().findViewById(R.id.tvSubmit).performClick();
		// The comment screen finishes only after its request succeeds; the toast is then checked.
		TestApp.runUntil(() -> access.get().isFinishing());
		assertEquals("评论成功", toast());
		TestApp.settle();
		// Pausing and resuming the detail makes it load its comments again, so the new one can
		// appear in myList.
		detail.pause().resume();
		AdapterView<?> comments = detail.get().findViewById(R.id.myList);
		TestApp.runUntil(() -> rows(comments).contains("收到，按时到场"));

		// the publisher: own list, the read count and who read it
		login(publisherPhone);
		ActivityController<FarmInformDetailActivity> mine = open(FarmInformDetailActivity.class,
				new Intent().putExtra("noticeId", toDetail.getStringExtra("noticeId")).putExtra("flag", "publish"));
		TextView count = mine.get().findViewById(R.id.tvCountRead);
		TestApp.runUntil(() -> count.getText().toString().contains("1人已读"));
		// The count text starts with the unread figure and also contains the read figure: here 0
		// unread and 1 read.
		assertTrue(count.getText().toString().startsWith("0人未读"));
		count.performClick();
		Intent toUsers = shadowOf(mine.get()).getNextStartedActivity();
		assertEquals(FarmInformUserActivity.class.getName(), toUsers.getComponent().getClassName());
		ActivityController<FarmInformUserActivity> users = open(FarmInformUserActivity.class, toUsers);
		// tvRead switches the user screen to readers; their names are read from the gv grid.
		users.get().findViewById(R.id.tvRead).performClick();
		assertTrue(rows(users.get().findViewById(R.id.gv)).contains(headName));
		assertEquals(publisherId, com.pellatra.frame.core.db.service.FrmDBService.getConfigValue("userId"));
	}

	/** A government member forwards a received notice to a farm, which then receives it. */
	@Test
	public void receivedNoticeForwardedByGovernmentMember() {
		String govName = "镇政府" + System.nanoTime();
		// A government org (type 1, level 3) in area 32, so it is listed under the same province
		// on the choose screen.
		String govId = server.add("org", "orgName", govName, "type", "1", "level", "3", "areaCode", "32");
		String farmName = "转发农场" + System.nanoTime();
		String farmHead = FarmSession.registerFarm("场长", "32", farmName, null);
		String official = FarmSession.registerPerson("办事员", "320102");
		// The member record ties the official's user id to the government org, which makes the
		// official a recipient of notices sent to it.
		server.add("member", "userId", FarmSession.record("user", "phone", official).get("userId").getAsString(),
				"orgId", govId, "departmentId", "", "orgDuty", "0", "state", "1");

		newUser("发布人");
		String title = "转发的通知" + System.nanoTime();
		ActivityController<ChoosePeopleActvivity> choose = publish(title, "请各单位转达", govName);
		choose.get().findViewById(R.id.tvPub).performClick();
		TestApp.runUntil(() -> "发布成功".equals(toast()));
		String noticeId = FarmSession.record("notice", "noticeTitle", title).get("noticeId").getAsString();

		login(official);
		ActivityController<FarmInformDetailActivity> detail = open(FarmInformDetailActivity.class,
				new Intent().putExtra("noticeId", noticeId).putExtra("flag", "receive"));
		TextView tvTitle = detail.get().findViewById(R.id.tvTitle);
		TestApp.runUntil(() -> tvTitle.getText().toString().contains(title));
		detail.get().onNBRight();
		android.app.Dialog actions = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// tvSave in the official's dialog forwards the notice and opens the choose screen.
		actions.findViewById(R.id.tvSave).performClick();
		Intent toChoose = shadowOf(detail.get()).getNextStartedActivity();
		// comeFlag 1 marks the choose screen as forwarding; 0 here would mean the extra was not
		// sent.
		assertEquals(1, toChoose.getIntExtra("comeFlag", 0));
		ActivityController<ChoosePeopleActvivity> forward = open(ChoosePeopleActvivity.class, toChoose);
		pick(forward, farmName);
		forward.get().findViewById(R.id.tvPub).performClick();
		// A forward reports "转发成功" instead of the publish toast.
		TestApp.runUntil(() -> "转发成功".equals(toast()));

		login(farmHead);
		ActivityController<FarmInformActivity> inbox = open(FarmInformActivity.class, new Intent());
		AdapterView<?> list = inbox.get().findViewById(R.id.listview);
		// The farm head's inbox shows the forwarded title, which shows the forward reached the
		// farm.
		TestApp.runUntil(() -> rows(list).contains(title));
	}

	/** A government member publishes from 我的通知's publish icon, then reminds the farm's head, who has not read it yet. */
	@Test
	public void governmentMemberPublishesFromTheListAndRemindsTheUnread() {
		String govId = server.add("org", "orgName", "镇政府" + System.nanoTime(), "type", "1", "level", "3", "areaCode", "32");
		String farmName = "提醒农场" + System.nanoTime();
		FarmSession.registerFarm("场长", "32", farmName, null);
		String official = FarmSession.registerPerson("办事员", "320102");
		server.add("member", "userId", FarmSession.record("user", "phone", official).get("userId").getAsString(),
				"orgId", govId, "departmentId", "", "orgDuty", "0", "state", "1");
		login(official);
		ActivityController<FarmInformActivity> mine = open(FarmInformActivity.class, new Intent());
		// For a government member the list's right nav button starts the publish screen. The test
		// checks that intent, then publishes through its own helper.
		mine.get().getNbBar().nbRight.performClick();
		assertEquals(FarmPubInformActivity.class.getName(), shadowOf(mine.get()).getNextStartedActivity().getComponent().getClassName());
		String title = "催读通知" + System.nanoTime();
		publish(title, "请尽快查看", farmName).get().findViewById(R.id.tvPub).performClick();
		TestApp.runUntil(() -> "发布成功".equals(toast()));

		String noticeId = FarmSession.record("notice", "noticeTitle", title).get("noticeId").getAsString();
		ActivityController<FarmInformDetailActivity> detail = open(FarmInformDetailActivity.class,
				new Intent().putExtra("noticeId", noticeId).putExtra("flag", "publish"));
		TextView count = detail.get().findViewById(R.id.tvCountRead);
		// Nobody has opened the notice yet, so the publisher's count starts with "1人未读".
		TestApp.runUntil(() -> count.getText().toString().startsWith("1人未读"));
		count.performClick();
		ActivityController<FarmInformUserActivity> users = open(FarmInformUserActivity.class, shadowOf(detail.get()).getNextStartedActivity());
		// tvUnread shows the unread users; the nav bar text then asks for a reminder, and tvQd
		// confirms it in the dialog.
		users.get().findViewById(R.id.tvUnread).performClick();
		users.get().getNbBar().nbRightText.performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvQd).performClick();
		TestApp.runUntil(() -> "提醒成功".equals(toast()));
	}

	/** Editing the chosen recipients: removing the only one leaves nobody, and publishing is refused. */
	@Test
	public void removedRecipientLeavesNobodyToPublishTo() {
		String orgName = "编辑农场" + System.nanoTime();
		FarmSession.registerFarm("场长", "32", orgName, null);
		newUser("发布人");
		// length() is the length of the JSON text, not a record count; any added notice would make
		// the text longer and fail the final check.
		int before = server.records("notice").length();
		ActivityController<ChoosePeopleActvivity> choose = publish("标题" + System.nanoTime(), "内容", orgName);
		// tvEdit opens the list of chosen recipients for editing.
		choose.get().findViewById(R.id.tvEdit).performClick();
		Intent toEdit = shadowOf(choose.get()).getNextStartedActivity();
		assertEquals(SelectPeopleActivity.class.getName(), toEdit.getComponent().getClassName());
		ActivityController<SelectPeopleActivity> edit = open(SelectPeopleActivity.class, toEdit);
		com.swipemenulistview.SwipeMenuListView people = edit.get().findViewById(R.id.listview);
		assertTrue(rows(people).contains(orgName));
		// Swipe-deleting row 0 removes the only recipient, leaving the adapter empty.
		SocialTest.swipeDelete(people, 0);
		assertEquals(0, people.getAdapter().getCount());
		edit.get().getNbBar().nbRightText.performClick();
		assertTrue(edit.get().isFinishing());
		// Hands the edit screen's result back to the choose screen, as its onActivityResult would
		// receive it.
		shadowOf(choose.get()).receiveResult(toEdit, shadowOf(edit.get()).getResultCode(), shadowOf(edit.get()).getResultIntent());

		choose.get().findViewById(R.id.tvPub).performClick();
		// With nobody chosen, publishing stops at this toast before any request.
		assertEquals("您还未选择人员", toast());
		// A condition that is already true lets work already queued run once before the server is
		// checked.
		TestApp.runUntil(() -> true);
		assertEquals(before, server.records("notice").length());
	}

	/** The publish screen needs a title and a content before recipients can be chosen. */
	@Test
	public void noticeNeedsTitleAndContent() {
		newUser("发布人");
		ActivityController<FarmPubInformActivity> pub = open(FarmPubInformActivity.class, new Intent());
		// With an empty title the screen stops at the title message and starts nothing.
		pub.get().findViewById(R.id.rlSelect).performClick();
		assertEquals("请输入标题", toast());
		((EditText) pub.get().findViewById(R.id.etTitle)).setText("停水通知");
		((EditText) pub.get().findViewById(R.id.etContent)).setText("  ");
		pub.get().findViewById(R.id.rlSelect).performClick();
		assertEquals("请输入内容", toast());
		// Neither refused tap may have started the choose screen.
		assertNull(shadowOf(pub.get()).getNextStartedActivity());
	}

	/** An empty comment is refused by the comment screen and nothing is sent. */
	@Test
	public void emptyCommentIsRefused() {
		newUser("评论人");
		int before = server.records("comment").length();
		// The notice id is "1"; it is never sent, because the empty comment is refused first.
		ActivityController<InformAccessActivity> access = open(InformAccessActivity.class, new Intent().putExtra("noticeId", "1"));
		access.get().findViewById(R.id.tvSubmit).performClick();
		assertEquals("请输入评论内容", toast());
		// After a refusal the submit button stays enabled, so the user can try again.
		assertTrue(access.get().findViewById(R.id.tvSubmit).isEnabled());
		TestApp.runUntil(() -> true);
		assertFalse(access.get().isFinishing());
		assertEquals(before, server.records("comment").length());
	}

	/** System messages: the list shows the user's messages, unread first; "all read" marks them read on the server and in the list. */
	@Test
	public void systemMessagesListedAndMarkedRead() {
		String userId = newUser("收信人");
		String title = "系统公告" + System.nanoTime();
		// An unread message of type 0 for this user, matching the type extra the list is opened
		// with.
		server.add("msg", "userId", userId, "type", "0", "title", title, "content", "版本更新", "isRead", "0");
		ActivityController<MyMessageListActivity> msgs = open(MyMessageListActivity.class,
				new Intent().putExtra("title", "系统公告").putExtra("type", "0"));
		AdapterView<?> list = msgs.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(title));
		// Row 0 must be this message and must show it as unread.
		assertTrue(row(list, 0).contains("未读"));
		// The nav bar text marks all messages read; both the server record and the row are then
		// checked.
		msgs.get().getNbBar().nbRightText.performClick();
		TestApp.runUntil(() -> "1".equals(FarmSession.record("msg", "title", title).get("isRead").getAsString()));
		TestApp.runUntil(() -> row(list, 0).contains("已读"));
	}

	/** A tapped push notification opens the screen its url_key names; one whose extras hold no JSON opens nothing. */
	@Test
	public void tappedPushOpensItsScreenAndOneWithoutExtraOpensNothing() {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// The broadcast the push library sends when a notification is tapped, limited to this
		// app's package and category.
		Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
				.setPackage(app.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
		// new Intent(opened) copies the intent, so the JSON extra goes only on the copy and opened
		// itself stays without it.
		app.sendBroadcast(new Intent(opened).putExtra("cn.jpush.android.EXTRA", "{\"content\":\"\",\"url_key\":\"3\"}"));
		TestApp.runUntil(() -> true);
		// url_key "3" in the extra leads to the to-do list screen.
		assertEquals(com.cyberix.newframing.actys.MyTodoListActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		app.sendBroadcast(opened);
		TestApp.runUntil(() -> true);
		// Without the extra, no activity is started.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
