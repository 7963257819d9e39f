/*
 * Exercises the app's social screens end to end under Robolectric against the test server from
 * TestApp.server(): friend requests with acceptance, refusal, repeats and swipe deletion, chat
 * entry, app feedback, channel lists, search and comments, photo and voice uploads, forwarding,
 * and feedback to an upper organisation. Each test sets up users and the logged-in session with
 * FarmSession helpers (registerPerson, login, newUser) and opens activities through
 * CircleTest.open. It then clicks views directly and polls with TestApp.runUntil until a toast,
 * list row or screen text appears. Server state is then checked through server.records or
 * FarmSession.record lookups, and uploaded files are downloaded with fetch.
 */
package com.cyberix.framing;

import static com.cyberix.framing.CircleTest.open;
import static com.cyberix.framing.CircleTest.row;
import static com.cyberix.framing.CircleTest.rows;
import static com.cyberix.framing.CircleTest.tapRow;
import static com.cyberix.framing.CircleTest.toast;
import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.newUser;
import static com.cyberix.framing.FarmSession.registerPerson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberix.newframing.actys.ApplyFriendActivity;
import com.cyberix.newframing.actys.FarmChannelListDetailActivity;
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.actys.FeedBackActivity;
import com.cyberix.newframing.actys.FeedBackListActivity;
import com.cyberix.newframing.actys.FriendListActivity;
import com.cyberix.newframing.actys.MyChannelActivity;
import com.cyberix.newframing.actys.NewChannelActivity;
import com.cyberix.newframing.actys.OrgChannelListActivity;
import com.cyberix.newframing.actys.SearchChannelActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.pellatra.frame.core.db.service.FrmDBService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Friends (request, accept, list, chat entry, delete by swipe), feedback, and channels (news lists,
 * article comments, search).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	/**
	 * Reassigned by setUp before every test; tests seed records with add, read all records of a
	 * kind as text with records, and build expected upload URLs from url().
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
	}

	/** Swipes row position of a swipe-menu list to the left and taps its "删除" button. */
	static void swipeDelete(ListView list, int position) {
		// Measuring and laying out at a fixed 1080x4000 size gives the rows real positions so
		// getChildAt returns a placed row; the tall height lets many rows be laid out at once.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		// Children are indexed from the first visible position, so position 5 with first visible
		// position 2 is child 3.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position + " not laid out", row);
		// The vertical middle of the row keeps every event of the gesture on that same row.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down at x=900, moves to 700 and 500, up at 500: a 400px leftward drag over 60 ms of
		// event time, after which the assert below expects the row's delete button to be showing.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 700, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 500, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 500, y, 0));
		// The row is fetched again by index after the gesture instead of reusing row, and find
		// accepts only a visible TextView, so a hidden button does not count.
		View delete = find(list.getChildAt(position - list.getFirstVisiblePosition()), "删除");
		assertNotNull("no delete button after the swipe", delete);
		delete.performClick();
	}

	/**
	 * Depth-first search in child index order, returning the first TextView (buttons included, as
	 * they extend TextView) whose text equals text exactly and which is itself visible; ancestors'
	 * visibility is not checked, and null means no match.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ friends

	/** A friend request from a profile; the other accepts it in "new friends"; both then see a friend. */
	@Test
	public void friendRequestAcceptedShowsInFriendList() {
		// The nanoTime suffix, 0 to 99999, keeps the name distinct between runs so that
		// rows(...).contains matches only this user.
		String meName = "小李" + System.nanoTime() % 100000;
		String other = registerPerson("老王", "320102");
		String otherId = login(other);
		// newUser switches the session to a fresh user, so the profile below is opened and the
		// request sent as meName, not as the other user.
		newUser(meName);

		ActivityController<FarmUserInfoActivity> profile = open(FarmUserInfoActivity.class, new Intent().putExtra("userId", otherId));
		TestApp.runUntil(() -> true);
		profile.get().findViewById(R.id.btnAddFriend).performClick();
		TestApp.runUntil(() -> "请求发送成功".equals(toast()));

		// Logging back in as the receiver makes the friend list count requests addressed to them.
		login(other);
		ActivityController<FriendListActivity> friends = open(FriendListActivity.class, new Intent());
		TextView badge = friends.get().findViewById(R.id.tvUnread);
		// A visible badge reading "1" means exactly one pending request, which lets row 0 below be
		// taken as this test's request.
		TestApp.runUntil(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
		friends.get().findViewById(R.id.linChat).performClick();
		Intent toApply = shadowOf(friends.get()).getNextStartedActivity();
		assertEquals(ApplyFriendActivity.class.getName(), toApply.getComponent().getClassName());
		ActivityController<ApplyFriendActivity> apply = open(ApplyFriendActivity.class, toApply);
		ListView requests = apply.get().findViewById(R.id.listview);
		assertTrue(rows(requests).contains(meName));
		// getView(0, null, ...) builds a fresh row view for position 0, so its tvAgree click acts
		// on the first request without any layout pass.
		requests.getAdapter().getView(0, null, requests).findViewById(R.id.tvAgree).performClick();
		TestApp.runUntil(() -> "已同意".equals(toast()));
		// The request list empties once the accepted request is handled.
		TestApp.runUntil(() -> requests.getAdapter().getCount() == 0);

		TestApp.settle();
		// Pausing and resuming the friend list makes it reload, after which the new friend must be
		// listed and the badge hidden with GONE.
		friends.pause().resume();
		ListView list = friends.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(meName) && badge.getVisibility() == View.GONE);
	}

	/** The chat entry on a profile opens the chat screen for that user's id. */
	@Test
	public void chatOpensForProfileUser() {
		String name = "聊天对象" + System.nanoTime() % 100000;
		String otherId = login(registerPerson(name, "320102"));
		newUser("我");
		ActivityController<FarmUserInfoActivity> profile = open(FarmUserInfoActivity.class, new Intent().putExtra("userId", otherId));
		TextView tvName = profile.get().findViewById(R.id.tvName);
		// Waiting for the name to load proves the profile was fetched before the send button is
		// clicked.
		TestApp.runUntil(() -> tvName.getText().toString().contains(name));
		profile.get().findViewById(R.id.btnSendMsg).performClick();
		Intent toChat = shadowOf(profile.get()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
		// The chat intent carries the profile's user id, which ChatActivity then keeps in its
		// userId field.
		assertEquals(otherId, toChat.getStringExtra("userId"));
		ActivityController<ChatActivity> chat = open(ChatActivity.class, toChat);
		assertEquals(otherId, chat.get().userId);
		assertTrue(TestApp.screenText(chat.get()).contains(name));
	}

	/** Swiping a friend's row and tapping delete removes the friendship on the server. */
	@Test
	public void swipeDeletesFriend() {
		String friendName = "旧友" + System.nanoTime() % 100000;
		String friend = registerPerson(friendName, "320102");
		String friendId = login(friend);
		String meId = newUser("我");
		// me is the stored "LoginId" config value used to log back in later, while meId is the
		// user id that the acceptance task needs.
		String me = FrmDBService.getConfigValue("LoginId");
		ActivityController<FarmUserInfoActivity> profile = open(FarmUserInfoActivity.class, new Intent().putExtra("userId", friendId));
		profile.get().findViewById(R.id.btnAddFriend).performClick();
		TestApp.runUntil(() -> "请求发送成功".equals(toast()));
		login(friend);
		// The acceptance is done through the task directly rather than the request screen:
		// backUser is the requester and state is "2"; execute returns the raw JSON answer, checked
		// for a true status.
		com.cyberix.newframing.task.Task_HandleFriend accept = new com.cyberix.newframing.task.Task_HandleFriend();
		accept.backUser = meId;
		accept.state = "2";
		assertTrue(((String) accept.execute()).contains("\"status\":\"true\""));

		login(me);
		ActivityController<FriendListActivity> friends = open(FriendListActivity.class, new Intent());
		ListView list = friends.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(friendName));
		// The scan has no upper bound and relies on runUntil above having already seen the name in
		// some row.
		int at = 0;
		while (!row(list, at).contains(friendName)) at++;
		swipeDelete(list, at);
		// The row leaves the list as soon as delete is clicked, before the server's toast arrives.
		assertFalse(rows(list).contains(friendName));
		TestApp.runUntil(() -> "删除成功".equals(toast()));
		// FarmSession.record returns null here because no "friend" record has backUser equal to
		// friendId any longer.
		assertEquals(null, FarmSession.record("friend", "backUser", friendId));
	}

	/** A refused request leaves no friend and no pending request. */
	@Test
	public void refusedFriendRequestLeavesNoFriend() {
		String other = registerPerson("老赵", "320102");
		String otherId = login(other);
		String meName = "申请人" + System.nanoTime() % 100000;
		String meId = newUser(meName);
		ActivityController<FarmUserInfoActivity> profile = open(FarmUserInfoActivity.class, new Intent().putExtra("userId", otherId));
		profile.get().findViewById(R.id.btnAddFriend).performClick();
		TestApp.runUntil(() -> "请求发送成功".equals(toast()));

		login(other);
		ActivityController<FriendListActivity> friends = open(FriendListActivity.class, new Intent());
		TextView badge = friends.get().findViewById(R.id.tvUnread);
		TestApp.runUntil(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
		friends.get().findViewById(R.id.linChat).performClick();
		ActivityController<ApplyFriendActivity> apply = open(ApplyFriendActivity.class, shadowOf(friends.get()).getNextStartedActivity());
		ListView requests = apply.get().findViewById(R.id.listview);
		// tvRefuse on a fresh view of row 0 refuses the only pending request, as the badge showed
		// "1".
		requests.getAdapter().getView(0, null, requests).findViewById(R.id.tvRefuse).performClick();
		TestApp.runUntil(() -> "已拒绝".equals(toast()));
		TestApp.runUntil(() -> requests.getAdapter().getCount() == 0);
		TestApp.settle();
		friends.pause().resume();
		// After the reload the hidden badge shows no request is left pending.
		TestApp.runUntil(() -> badge.getVisibility() == View.GONE);
		assertFalse(rows(friends.get().findViewById(R.id.listview)).contains(meName));
		// No "friend" record may name the requester as mainUser after a refusal.
		assertEquals(null, FarmSession.record("friend", "mainUser", meId));
	}

	/** A second request to the same user is refused with the server's word. */
	@Test
	public void repeatedFriendRequestIsRefused() {
		String otherId = login(registerPerson("老张", "320102"));
		newUser("我");
		ActivityController<FarmUserInfoActivity> profile = open(FarmUserInfoActivity.class, new Intent().putExtra("userId", otherId));
		profile.get().findViewById(R.id.btnAddFriend).performClick();
		TestApp.runUntil(() -> "请求发送成功".equals(toast()));
		// The second click on the same profile gets the server's refusal text as a toast instead
		// of a success.
		profile.get().findViewById(R.id.btnAddFriend).performClick();
		TestApp.runUntil(() -> "已是好友或已发送申请".equals(toast()));
	}

	// ------------------------------------------------------------------ feedback

	/** App feedback: name and phone come from the session; sent feedback is in the history list. */
	@Test
	public void feedbackIsSentAndListed() {
		newUser("反馈人");
		ActivityController<FeedBackActivity> fb = open(FeedBackActivity.class, new Intent());
		// The name field is filled from the session before anything is typed.
		assertEquals("反馈人", ((EditText) fb.get().findViewById(R.id.etName)).getText().toString());
		String text = "希望增加天气预警" + System.nanoTime();
		((EditText) fb.get().findViewById(R.id.etContent)).setText(text);
		fb.get().findViewById(R.id.btnFeedBack).performClick();
		// A successful send closes the screen; the toast is read only after that.
		TestApp.runUntil(() -> fb.get().isFinishing());
		assertEquals("反馈成功", toast());

		ActivityController<FeedBackActivity> again = open(FeedBackActivity.class, new Intent());
		// The navigation bar's right text opens the feedback history, checked through the started
		// intent.
		again.get().getNbBar().nbRightText.performClick();
		Intent toHistory = shadowOf(again.get()).getNextStartedActivity();
		assertEquals(FeedBackListActivity.class.getName(), toHistory.getComponent().getClassName());
		ActivityController<FeedBackListActivity> history = open(FeedBackListActivity.class, toHistory);
		ListView list = history.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(text));
	}

	/** Feedback without an opinion is refused by the screen and nothing is sent. */
	@Test
	public void emptyFeedbackIsRefused() {
		newUser("反馈人");
		// records returns the feedback records as one text, so its length is compared before and
		// after; any added record would make it longer.
		int before = server.records("feedback").length();
		ActivityController<FeedBackActivity> fb = open(FeedBackActivity.class, new Intent());
		fb.get().findViewById(R.id.btnFeedBack).performClick();
		// The empty-content check runs at click time, so its toast is already present without
		// waiting.
		assertEquals("请输入您的意见", toast());
		assertTrue(fb.get().findViewById(R.id.btnFeedBack).isEnabled());
		TestApp.runUntil(() -> true);
		// The text length is unchanged, so no feedback record was added.
		assertEquals(before, server.records("feedback").length());
	}

	// ------------------------------------------------------------------ channels

	/** An organisation's news list opens the article, whose comment dialog adds a listed comment. */
	@Test
	public void orgArticleOpensAndTakesComment() {
		String orgId = "org" + System.nanoTime();
		String title = "春季防疫要点" + System.nanoTime();
		// add returns the new record's id, which the list later builds into the article URL;
		// channelid and titleImg are left empty.
		String articleId = server.add("article", "orgId", orgId, "title", title, "channelid", "", "titleImg", "");
		newUser("读者");
		ActivityController<OrgChannelListActivity> news = open(OrgChannelListActivity.class, new Intent().putExtra("orgId", orgId));
		ListView list = news.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(title));
		tapRow(list, 0);
		Intent toArticle = shadowOf(news.get()).getNextStartedActivity();
		assertEquals(FarmChannelListDetailActivity.class.getName(), toArticle.getComponent().getClassName());
		// The detail screen gets a relative view path ending in the article id, not the title.
		assertEquals("/content/view.html?articleid=" + articleId, toArticle.getStringExtra("url"));

		ActivityController<FarmChannelListDetailActivity> article = open(FarmChannelListDetailActivity.class, toArticle);
		article.get().findViewById(R.id.tvComment).performClick();
		// The comment dialog opened by tvComment is the latest dialog shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etRemark)).setText("写得很实用");
		// tvQd submits the text typed into etRemark.
		dialog.findViewById(R.id.tvQd).performClick();
		TestApp.runUntil(() -> "评论成功".equals(toast()));
		AdapterView<?> comments = article.get().findViewById(R.id.myList);
		// The new comment must appear in the article's myList, proving the list reloads after the
		// comment is saved.
		TestApp.runUntil(() -> rows(comments).contains("写得很实用"));
	}

	/** News home: each channel is a tab; its page lists the channel's articles. */
	@Test
	public void channelTabListsItsArticles() {
		String channel = "政策" + System.nanoTime() % 100000;
		String channelId = server.add("channel", "channelname", channel, "isparent", "0", "type", "1");
		String title = "补贴申报" + System.nanoTime();
		server.add("article", "channelid", channelId, "title", title, "titleImg", "");
		ActivityController<NewChannelActivity> home = open(NewChannelActivity.class, new Intent());
		LinearLayout tabs = home.get().findViewById(R.id.home_tab_ll);
		// More than one tab means at least one channel was loaded beyond tab 0.
		TestApp.runUntil(() -> tabs.getChildCount() > 1);
		// tab 0 is "推荐"; the channels follow in the server's order
		String all = server.records("channel");
		// Splitting the records text before this channel's key with limit -1 gives one piece more
		// than the number of channel keys before it; e.g. as the third channel, two keys precede
		// it, giving 3 pieces and index 3, past "推荐" at 0 and the two earlier channels at 1 and 2.
		int index = all.substring(0, all.indexOf("\"channelid\":\"" + channelId + "\"")).split("\"channelid\":", -1).length;
		// The same split over all records gives the channel count plus one, which must match the
		// tab count including "推荐".
		assertEquals(server.records("channel").split("\"channelid\":", -1).length, tabs.getChildCount());
		View tab = tabs.getChildAt(index);
		tab.performClick();
		// Clicking a tab moves the pager to the page with the same index.
		assertEquals(index, ((android.support.v4.view.ViewPager) home.get().findViewById(R.id.home_vp)).getCurrentItem());
		TestApp.runUntil(() -> TestApp.screenText(home.get()).contains(title));
	}

	/** News search: the count line and the found article. */
	@Test
	public void channelSearchFindsArticle() {
		String word = "秸秆还田" + System.nanoTime();
		server.add("article", "title", word + "技术", "channelid", "", "titleImg", "");
		ActivityController<SearchChannelActivity> search = open(SearchChannelActivity.class, new Intent());
		((EditText) search.get().findViewById(R.id.etKeyWord)).setText(word);
		search.get().findViewById(R.id.btSearch).performClick();
		TextView count = search.get().findViewById(R.id.tvRecordNum);
		// The unique search word ensures exactly one matching article, so the count line must
		// report one record.
		TestApp.runUntil(() -> "共找到1条记录".equals(count.getText().toString()));
		assertTrue(rows(search.get().findViewById(R.id.listview)).contains(word));
	}

	/** My news collects: the articles the user collected. */
	@Test
	public void myChannelListsCollectedArticles() {
		String userId = newUser("读者");
		String title = "收藏的文章" + System.nanoTime();
		String articleId = server.add("article", "title", title, "channelid", "", "titleImg", "");
		// The collect record links this user to the article, which is all MyChannelActivity needs
		// to list it.
		server.add("articlecollect", "userId", userId, "articleId", articleId);
		ActivityController<MyChannelActivity> mine = open(MyChannelActivity.class, new Intent());
		ListView list = mine.get().findViewById(R.id.lv);
		TestApp.runUntil(() -> rows(list).contains(title));
	}

	// ------------------------------------------------------------------ photos and voice

	/** The more-photos screen: an album picture is uploaded to the Qiniu host and its URL returned, which opens. */
	@Test
	public void morePhotosUploadsAlbumPicture() throws Exception {
		newUser("拍照人");
		// The picture path is set before registering the content provider so the media authority
		// serves this picture to the album.
		CircleTest.Pictures.path = CircleTest.picture();
		org.robolectric.Robolectric.setupContentProvider(CircleTest.Pictures.class, android.provider.MediaStore.AUTHORITY);
		ActivityController<com.cyberix.newframing.actys.PubMorePhotoActivity> pub =
				open(com.cyberix.newframing.actys.PubMorePhotoActivity.class, new Intent());
		// The item at position 1 opens the album picker, whose intent carries the photoNum limit.
		pub.get().onItemClick(1);
		Intent toAlbum = shadowOf(pub.get()).getNextStartedActivity();
		assertEquals(3, toAlbum.getIntExtra("photoNum", 0));
		ActivityController<com.cyberix.photo.actys.FrmPhotoAlbumActivity> album =
				open(com.cyberix.photo.actys.FrmPhotoAlbumActivity.class, toAlbum);
		android.widget.GridView folders = album.get().findViewById(R.id.fileGridView);
		// The first folder's image opens the folder's photo grid, whose intent is taken from the
		// album screen.
		folders.getAdapter().getView(0, null, folders).findViewById(R.id.file_image).performClick();
		ActivityController<com.cyberix.photo.actys.FrmShowAllPhotoActivity> photos =
				open(com.cyberix.photo.actys.FrmShowAllPhotoActivity.class, shadowOf(album.get()).getNextStartedActivity());
		android.widget.GridView grid = photos.get().findViewById(R.id.showallphoto_myGrid);
		// Toggling the first photo and confirming hands the selection back to the publish screen.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.toggle_button).performClick();
		photos.get().findViewById(R.id.showallphoto_ok_button).performClick();
		TestApp.settle();
		// Settling and pausing/resuming the publish screen lets it pick up the chosen photo before
		// saving.
		pub.pause().resume();

		// tvSave uploads the picture and finishes with RESULT_OK, returning the URL in the
		// filePaths extra.
		pub.get().findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(() -> pub.get().isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(pub.get()).getResultCode());
		String url = shadowOf(pub.get()).getResultIntent().getStringExtra("filePaths");
		assertTrue(url, url.startsWith(server.url() + "/qiniu/image/"));
		byte[] jpg = fetch(url);
		// decodeByteArray returns null when the bytes are not a decodable image.
		assertNotNull("the uploaded file is no picture", android.graphics.BitmapFactory.decodeByteArray(jpg, 0, jpg.length));
		// The activity is driven through pause, stop and destroy to finish its lifecycle.
		pub.pause().stop().destroy();
	}

	/** The voice recorder: after the countdown it records, confirm uploads the MP3 and returns its URL, which opens. */
	@Test
	public void voiceNoteIsRecordedAndUploaded() throws Exception {
		newUser("录音人");
		ActivityController<com.cyberix.newframing.actys.VoiceRecordActivity> rec = open(
				com.cyberix.newframing.actys.VoiceRecordActivity.class, new Intent().putExtra("strVoice", "请说出病症"));
		View confirm = rec.get().findViewById(R.id.ibConfirm);
		// Confirm starts disabled and is enabled only after the countdown, which runUntil waits
		// for.
		assertFalse(confirm.isEnabled());
		TestApp.runUntil(confirm::isEnabled);
		confirm.performClick();
		TestApp.runUntil(() -> rec.get().isFinishing());
		String url = shadowOf(rec.get()).getResultIntent().getStringExtra("voiceUrl");
		// The returned URL must sit under the server's /qiniu/voice/ path with a voice_ prefix and
		// .mp3 suffix.
		assertTrue(url, url.startsWith(server.url() + "/qiniu/voice/voice_") && url.endsWith(".mp3"));
		byte[] mp3 = fetch(url);
		assertTrue(mp3.length > 0);
		// Masking with 0xFF turns the signed byte into 0 to 255, so a stored -1 compares as 255.
		assertEquals(0xFF, mp3[0] & 0xFF);
	}

	/**
	 * Reads the whole response body from the URL; try-with-resources closes the stream, and any
	 * IOException fails the calling test.
	 */
	private static byte[] fetch(String url) throws java.io.IOException {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	// ------------------------------------------------------------------ a help request's feedback and forward

	/** Posts a help request as the logged-in user (the publish screen's task); returns its supplyId. */
	private String supply(String title) {
		// Runs the publish task directly with empty image lists as the current user, then finds
		// the new record by title, so the title must be unique or another record could be
		// returned.
		com.cyberix.newframing.task.Task_Save save = new com.cyberix.newframing.task.Task_Save();
		save.title = title;
		save.content = "请帮忙看看";
		save.imgFiles = "";
		save.roundFiles = "";
		String answer = (String) save.execute();
		assertTrue(answer, answer.contains("\"status\":\"true\""));
		return FarmSession.record("supply", "title", title).get("supplyId").getAsString();
	}

	/** Forward: with no platform ticked the screen refuses; ticked, it forwards and "my forwards" lists it. */
	@Test
	public void forwardNeedsPlatformAndIsListed() {
		newUser("求助人");
		String title = "玉米叶子发黄" + System.nanoTime();
		String supplyId = supply(title);
		ActivityController<com.cyberix.newframing.actys.FarmForwardActivity> fw = open(
				com.cyberix.newframing.actys.FarmForwardActivity.class, new Intent().putExtra("supplyId", supplyId));
		// With no platform ticked the click is refused with a toast and no forward record may
		// mention the supply id.
		fw.get().findViewById(R.id.linForward).performClick();
		assertEquals("请选择转发路径", toast());
		TestApp.runUntil(() -> true);
		assertFalse(server.records("forward").contains(supplyId));

		((android.widget.CheckBox) fw.get().findViewById(R.id.ckSH)).setChecked(true);
		// With ckSH ticked the forward goes through, closes the screen and the supply appears
		// under "my forwards" by its title.
		fw.get().findViewById(R.id.linForward).performClick();
		TestApp.runUntil(() -> fw.get().isFinishing());
		assertEquals("转发成功", toast());
		ActivityController<com.cyberix.newframing.actys.MyRepeatListActivity> mine =
				open(com.cyberix.newframing.actys.MyRepeatListActivity.class, new Intent());
		ListView list = mine.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(title));
	}

	/** Feedback to an upper organisation: pick the organisation and a department; the department's reply is stored. */
	@Test
	public void feedbackToUpperOrgIsRepliedTo() {
		String gov = "农业局" + System.nanoTime();
		// The organisation's areaCode "32" matches the area given to the farm registered below.
		String govId = server.add("org", "orgName", gov, "type", "1", "level", "1", "areaCode", "32");
		String dept = "畜牧科" + System.nanoTime() % 10000;
		server.add("dept", "orgId", govId, "departmentName", dept);
		// The farm owner is logged in before supply so the help request belongs to that farm.
		login(FarmSession.registerFarm("场长", "32", "求助农场" + System.nanoTime(), null));
		String title = "猪不吃食" + System.nanoTime();
		String supplyId = supply(title);

		ActivityController<com.cyberix.newframing.actys.ChooseFeedBackOrg> orgs = open(
				com.cyberix.newframing.actys.ChooseFeedBackOrg.class, new Intent().putExtra("supplydemandId", supplyId));
		ListView orgList = orgs.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(orgList).contains(gov));
		int at = 0;
		while (!row(orgList, at).contains(gov)) at++;
		tapRow(orgList, at);
		Intent toFeed = shadowOf(orgs.get()).getNextStartedActivity();
		// Tapping the organisation row starts the feedback screen with both the organisation id
		// and the supply id.
		assertEquals(govId, toFeed.getStringExtra("orgId"));
		assertEquals(supplyId, toFeed.getStringExtra("supplydemandId"));

		ActivityController<com.cyberix.newframing.actys.FarmFeedBackActivity> feed =
				open(com.cyberix.newframing.actys.FarmFeedBackActivity.class, toFeed);
		feed.get().findViewById(R.id.tvSubmit).performClick();
		// Submitting before a department is ticked is refused at once with a toast.
		assertEquals("请选择反馈部门", toast());
		ListView depts = feed.get().findViewById(R.id.listview);
		// The adapter stays null until the departments load, so it is checked before rows is
		// called.
		TestApp.runUntil(() -> depts.getAdapter() != null && rows(depts).contains(dept));
		// Row 0 is the department added above, being the only department of this new organisation.
		depts.getAdapter().getView(0, null, depts).findViewById(R.id.ckDepartment).performClick();
		((EditText) feed.get().findViewById(R.id.etContent)).setText("三天不吃食，体温偏高");
		feed.get().findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> feed.get().isFinishing());
		assertEquals("反馈成功", toast());
		// The feedback is stored as a "penditem" record keyed by the supply id, whose penditemId
		// the reply screen needs.
		com.google.gson.JsonObject item = FarmSession.record("penditem", "supplyId", supplyId);
		assertNotNull(item);
		assertEquals("三天不吃食，体温偏高", item.get("feedback").getAsString());
		String penditemId = item.get("penditemId").getAsString();

		// the department answers it
		newUser("科长");
		// After the session switches to a new user, the reply screen first refuses an empty reply,
		// then stores the typed text as the record's reply.
		ActivityController<com.cyberix.newframing.actys.ZxReplyActivity> reply = open(
				com.cyberix.newframing.actys.ZxReplyActivity.class, new Intent().putExtra("penditemId", penditemId));
		reply.get().findViewById(R.id.tvSubmit).performClick();
		assertEquals("请输入回复内容", toast());
		((EditText) reply.get().findViewById(R.id.etContent)).setText("明天派人上门");
		reply.get().findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> "回复成功".equals(toast()));
		assertEquals("明天派人上门", FarmSession.record("penditem", "penditemId", penditemId).get("reply").getAsString());
	}
}
