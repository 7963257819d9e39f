/*
 * Drives the circle screens under Robolectric against the server that TestApp hands out, checking
 * each job by the rows, toasts and dialogs a user would see and by the records the server keeps.
 * Posts are made either through the publish screen or by running Task_SaveCircle directly, and the
 * user is set with newUser; the tests rely on the latest newUser call being the one who acts next.
 * Screens are built by hand from the intents the previous screen started, and results are passed
 * back with receiveResult. List rows are read and tapped through their adapters. A counter suffix
 * keeps every post text unique, so lookups by text find this test's post.
 */
package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.newUser;
import static com.cyberix.framing.FarmSession.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberix.newframing.actys.ClickLikeByPeopleActivity;
import com.cyberix.newframing.actys.FarmListCircleDetailActivity;
import com.cyberix.newframing.actys.FarmPubCircleActivity;
import com.cyberix.newframing.actys.FollowPeopleActivity;
import com.cyberix.newframing.actys.FoucsCircleListActivity;
import com.cyberix.newframing.actys.ListCircleActivity;
import com.cyberix.newframing.actys.MyCircleActivity;
import com.cyberix.newframing.actys.MyCollectCircleActivity;
import com.cyberix.newframing.actys.NewCircleListActivity;
import com.cyberix.newframing.actys.SearchCircleActivity;
import com.cyberix.newframing.actys.SelectCircleActivity;
import com.cyberix.newframing.actys.TopicListActivity;
import com.cyberix.newframing.task.Task_SaveCircle;
import com.cyberix.photo.actys.FrmPhotoAlbumActivity;
import com.cyberix.photo.actys.FrmShowAllPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

/**
 * Circles: publishing a post (with an album photo and a topic), the feeds that show it, its detail
 * screen (reply, like, collect, share), following users, search, topics, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

	/**
	 * Appended to post, reply and user texts. The server is shared, so the same text may already
	 * be stored by another test or class, and record lookups by text would then match an earlier
	 * post.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();

	private StandInServer server;

	@Before
	public void setUp() {
		// Fetched before each test so every test reads the same server the screens talk to.
		server = TestApp.server();
	}

	// ------------------------------------------------------------------ helpers (shared with NoticeTest, SocialTest)

	/** Posts a circle as the logged-in user (the publish screen's task); returns its circleId. */
	static String post(String content, String topicId) {
		// Runs the publish screen's task in place: execute() returns the server's answer string
		// directly, so no thread or looper is needed here.
		Task_SaveCircle save = new Task_SaveCircle();
		save.content = content;
		save.topicId = topicId;
		String answer = (String) save.execute();
		// The JSON answer must carry status "true"; on failure the assertion message is the whole
		// answer.
		assertTrue(answer, answer.contains("\"status\":\"true\""));
		// Finds the saved post by its text, so the content must be unique (the callers add SEQ);
		// record then gives the id the server assigned.
		return record("circle", "message", content).get("circleId").getAsString();
	}

	/**
	 * The first topic the server lists ({id, name}), added when there is none. Topic lists load one
	 * page only, so a topic added later by another test class might not be on it.
	 */
	static String[] firstTopic() {
		StandInServer server = TestApp.server();
		// A plain text check on the records JSON: the key "topicId" appears only when at least one
		// topic is stored.
		if (!server.records("topic").contains("\"topicId\"")) {
			server.add("topic", "topicName", "养殖交流", "topicImg", "");
		}
		// Index 0 is the same topic the topic screens show in their first row, which the callers
		// assert on.
		com.google.gson.JsonObject t = com.google.gson.JsonParser.parseString(server.records("topic"))
				.getAsJsonArray().get(0).getAsJsonObject();
		return new String[] {t.get("topicId").getAsString(), t.get("topicName").getAsString()};
	}

	static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
		// setup() takes the screen through create, start, resume and makes it visible, so its
		// first requests are already sent when this returns.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The texts of row position of a list, as its adapter draws it. */
	static String row(AdapterView<?> list, int position) {
		// A null convertView makes the adapter build a new row on each call, so the texts and
		// listeners are those the adapter sets now. The cast holds because every AdapterView is a
		// ViewGroup.
		View v = list.getAdapter().getView(position, null, (ViewGroup) list);
		StringBuilder out = new StringBuilder();
		// Each TextView's text is followed by '|', in depth-first order. A row with a name view
		// "作者" followed by a message view "羊圈" gives "作者|羊圈|".
		texts(v, out);
		return out.toString();
	}

	static String rows(AdapterView<?> list) {
		// One line per row, each ending in '\n'; an empty adapter yields "", so contains checks on
		// it fail until rows load.
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(row(list, i)).append('\n');
		}
		return out.toString();
	}

	/**
	 * Walks the tree depth-first, children in index order. Buttons are TextViews too, so their
	 * labels appear in the output.
	 */
	private static void texts(View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Taps row position the way the list does (the row view laid out in the list). */
	static void tapRow(AdapterView<?> list, int position) {
		// Measuring and laying out at a fixed 1080 by 4000 makes the list create its child views;
		// without this getChildAt returns null. A row that does not fit into the 4000 pixels has
		// no child and fails the assertion below.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		// Children are indexed from the first visible row, not from the adapter's position 0.
		View child = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position + " not laid out", child);
		// Goes through the list's own OnItemClickListener with the adapter's id, as a real tap
		// would.
		list.performItemClick(child, position, list.getAdapter().getItemId(position));
	}

	static String toast() {
		// This is the latest toast of the whole test, so it can still be an earlier one; the
		// callers compare it only after the action that should raise the new toast.
		return ShadowToast.getTextOfLatestToast();
	}

	/** A media store holding one picture in the folder "Camera" (what the album screens read). */
	public static class Pictures extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; the test sets it before
		 * registering. While it is null every query returns no rows.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor has exactly the columns that were asked for, so any projection can be
			// answered.
			MatrixCursor c = new MatrixCursor(projection);
			// Only image media URIs get the single row; all other queries get an empty cursor.
			if (uri.toString().contains("/images/media") && path != null) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					String col = projection[i];
					// The value is chosen by column name: _ID gives "1", BUCKET_ID gives "7",
					// BUCKET_DISPLAY_NAME gives "Camera", and any other column gives the file
					// path. A projection of [_id, _data, bucket_display_name] yields ["1", path,
					// "Camera"].
					row[i] = col.equals(MediaStore.Images.Media._ID) ? "1"
							: col.equals(MediaStore.Images.Media.BUCKET_ID) ? "7"
							: col.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : path;
				}
				c.addRow(row);
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	static String picture() throws Exception {
		// A real 40 by 30 JPEG in a temp file, so the screens can decode it and the upload sends
		// actual bytes.
		File f = File.createTempFile("pic", ".jpg");
		Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bm.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f.getAbsolutePath();
	}

	// ------------------------------------------------------------------ jobs

	/** Publish from the circle home: pick a topic and an album photo, type, publish; the feed shows it. */
	@Test
	public void publishWithTopicAndAlbumPhotoShowsInFeed() throws Exception {
		// Topic read first: the topic screen is expected to show this topic in row 0.
		String[] first = firstTopic();
		String topicId = first[0];
		String topic = first[1];
		newUser("发布人");
		Pictures.path = picture();
		// Set before the album screen opens, since that screen reads the media store when it is
		// built.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);

		ActivityController<NewCircleListActivity> home = open(NewCircleListActivity.class, new Intent());
		TestApp.runUntil(() -> true);
		home.get().findViewById(R.id.ivPub).performClick();
		// Robolectric records started intents without starting them; the next screen is built by
		// hand from the popped intent.
		Intent toPub = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(FarmPubCircleActivity.class.getName(), toPub.getComponent().getClassName());
		ActivityController<FarmPubCircleActivity> pub = open(FarmPubCircleActivity.class, toPub);

		// topic
		pub.get().findViewById(R.id.rlSelectHT).performClick();
		Intent toTopics = shadowOf(pub.get()).getNextStartedActivity();
		ActivityController<SelectCircleActivity> topics = open(SelectCircleActivity.class, toTopics);
		ListView topicList = topics.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> topicList.getAdapter().getCount() > 0);
		assertTrue(row(topicList, 0).contains(topic));
		tapRow(topicList, 0);
		assertTrue(topics.get().isFinishing());
		// Delivers the topic screen's result to the publish screen's onActivityResult under the
		// original request intent.
		shadowOf(pub.get()).receiveResult(toTopics, shadowOf(topics.get()).getResultCode(), shadowOf(topics.get()).getResultIntent());
		assertTrue(TestApp.screenText(pub.get()).contains(topic));

		// album photo: the sheet's "本地相册" item, the folder, the picture, done
		pub.get().onItemClick(1);
		// The sheet item starts the album screen.
		Intent toAlbum = shadowOf(pub.get()).getNextStartedActivity();
		ActivityController<FrmPhotoAlbumActivity> album = open(FrmPhotoAlbumActivity.class, toAlbum);
		android.widget.GridView folders = album.get().findViewById(R.id.fileGridView);
		// Grid position 0 is the single "Camera" folder that Pictures reports.
		View folder = folders.getAdapter().getView(0, null, folders);
		folder.findViewById(R.id.file_image).performClick();
		Intent toPhotos = shadowOf(album.get()).getNextStartedActivity();
		ActivityController<FrmShowAllPhotoActivity> photos = open(FrmShowAllPhotoActivity.class, toPhotos);
		android.widget.GridView grid = photos.get().findViewById(R.id.showallphoto_myGrid);
		View cell = grid.getAdapter().getView(0, null, grid);
		cell.findViewById(R.id.toggle_button).performClick();
		TextView ok = photos.get().findViewById(R.id.showallphoto_ok_button);
		// The button counts the one picture that was picked.
		assertEquals("完成(1/3)", ok.getText().toString());
		ok.performClick();
		assertTrue(photos.get().isFinishing());
		TestApp.settle();
		// Paused and resumed so the publish screen runs onResume after the photo screen has
		// finished, as it would on a device.
		pub.pause().resume();

		String text = "今天新到一批种苗" + SEQ.incrementAndGet();
		((EditText) pub.get().findViewById(R.id.etContent)).setText(text);
		pub.get().findViewById(R.id.btnPub).performClick();
		// Publishing runs in the background; the screen finishes only after the server has
		// answered.
		TestApp.runUntil(() -> pub.get().isFinishing());
		assertEquals("发布成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(pub.get()).getResultCode());

		// the server keeps the post with its topic and the uploaded picture, which opens
		com.google.gson.JsonObject saved = record("circle", "message", text);
		assertNotNull(saved);
		assertEquals(topicId, saved.get("topicId").getAsString());
		// The posting work is let finish before the home screen is told, through the same result
		// code the publish screen set, that a post was made.
		TestApp.settle();
		shadowOf(home.get()).receiveResult(toPub, Activity.RESULT_OK, null);
		ListView feed = home.get().findViewById(R.id.listview);
		// The feed reloads in the background; waiting on the text avoids a fixed delay.
		TestApp.runUntil(() -> rows(feed).contains(text));
		// Searched by text because posts from other tests may sit above this one.
		int pos = 0;
		while (!row(feed, pos).contains(text)) pos++;
		// The feed adapter's items are ListCircleModel objects; the id and picture paths come from
		// the model, not from the row's views.
		String circleId = ((com.cyberix.newframing.model.ListCircleModel) feed.getAdapter().getItem(pos)).circleId;
		String[] imgs = ((com.cyberix.newframing.model.ListCircleModel) feed.getAdapter().getItem(pos)).imgpaths;
		assertEquals(1, imgs.length);
		// Fetching the picture's URL proves that the server stored the upload and serves non-empty
		// bytes for it.
		try (InputStream in = new URL(imgs[0]).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}

		// its row opens the detail screen
		tapRow(feed, pos);
		Intent toDetail = shadowOf(home.get()).getNextStartedActivity();
		// The row tap sends the post's id as the "circleId" extra to the detail screen.
		assertEquals(FarmListCircleDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		assertEquals(circleId, toDetail.getStringExtra("circleId"));
		pub.pause().stop().destroy();
		home.pause().stop().destroy();
	}

	/** The reply dialog of the detail screen: the reply is saved and listed under the post. */
	@Test
	public void replyOnDetailIsListed() {
		newUser("作者");
		String circleId = post("羊圈消毒经验" + SEQ.incrementAndGet(), null);
		newUser("评论人");
		// The commenter is logged in now, so the listed reply must show that name.
		ActivityController<FarmListCircleDetailActivity> detail = openDetail(circleId);
		detail.get().findViewById(R.id.linDiscuss).performClick();
		// The reply box is a dialog, not a screen, so it is taken from the dialog shadow.
		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = "用的什么药？" + SEQ.incrementAndGet();
		((EditText) dialog.findViewById(R.id.etRemark)).setText(text);
		dialog.findViewById(R.id.tvQd).performClick();
		ListView replies = detail.get().findViewById(R.id.myList);
		TestApp.runUntil(() -> rows(replies).contains(text));
		assertTrue(rows(replies).contains("评论人"));
		assertEquals("评论成功", toast());
		// On success the dialog closes itself.
		assertFalse(dialog.isShowing());
	}

	/** Like on the detail screen: the count shows it and the likers' screen names who liked. */
	@Test
	public void likeShowsWhoLiked() {
		newUser("作者");
		String circleId = post("新建的牛棚" + SEQ.incrementAndGet(), null);
		String liker = "点赞人" + SEQ.incrementAndGet();
		newUser(liker);
		ActivityController<FarmListCircleDetailActivity> detail = openDetail(circleId);
		detail.get().findViewById(R.id.linSupport).performClick();
		TextView count = detail.get().findViewById(R.id.tvClicklike);
		// The like count is shown as the number followed by "赞"; the wait ends once the server's
		// answer is drawn.
		TestApp.runUntil(() -> "1赞".equals(count.getText().toString()));

		detail.get().findViewById(R.id.rlSupport).performClick();
		// The likers' screen is reached from the count area.
		Intent toLikers = shadowOf(detail.get()).getNextStartedActivity();
		assertEquals(ClickLikeByPeopleActivity.class.getName(), toLikers.getComponent().getClassName());
		ActivityController<ClickLikeByPeopleActivity> likers = open(ClickLikeByPeopleActivity.class, toLikers);
		assertTrue(rows(likers.get().findViewById(R.id.listview)).contains(liker));
	}

	/** Liking is one-way: a second tap on a liked post says so and sends no second like. */
	@Test
	public void likedPostCannotBeLikedAgain() {
		newUser("作者");
		String circleId = post("青贮玉米" + SEQ.incrementAndGet(), null);
		newUser("点赞人");
		ActivityController<FarmListCircleDetailActivity> detail = openDetail(circleId);
		detail.get().findViewById(R.id.linSupport).performClick();
		TextView count = detail.get().findViewById(R.id.tvClicklike);
		TestApp.runUntil(() -> "1赞".equals(count.getText().toString()));
		// Pending work is let finish, then pause and resume make the screen run its resume code
		// before the second tap.
		TestApp.settle();
		detail.pause().resume();
		TestApp.runUntil(() -> true);
		detail.get().findViewById(R.id.linSupport).performClick();
		// The refusal shows as a toast at once, before any request.
		assertEquals("已点赞", toast());
		TestApp.runUntil(() -> true);
		assertEquals("1赞", count.getText().toString());
		// Splitting the like records on this post's "messageId" pair with limit -1 gives one more
		// piece than there are matches: one stored like gives 2 pieces, so 1.
		assertEquals(1, server.records("like").split("\"messageId\":\"" + circleId + "\"", -1).length - 1);
	}

	/** Collect on the detail screen shows in "my collects"; a second tap removes it again. */
	@Test
	public void collectAndUncollect() {
		newUser("作者");
		String text = "饲料配方" + SEQ.incrementAndGet();
		String circleId = post(text, null);
		newUser("收藏人");
		ActivityController<FarmListCircleDetailActivity> detail = openDetail(circleId);
		TextView collects = detail.get().findViewById(R.id.tvCollect);
		detail.get().findViewById(R.id.linCollect).performClick();
		// After collecting, the label shows the count "1"; after uncollecting, the wait at 411
		// expects the word "收藏" instead of "0".
		TestApp.runUntil(() -> "1".equals(collects.getText().toString()));

		ActivityController<MyCollectCircleActivity> mine = open(MyCollectCircleActivity.class, new Intent());
		ListView list = mine.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(text));

		detail.get().findViewById(R.id.linCollect).performClick();
		TestApp.runUntil(() -> "收藏".equals(collects.getText().toString()));
		// nothing else was collected: the screen shows its no-data image
		ActivityController<MyCollectCircleActivity> again = open(MyCollectCircleActivity.class, new Intent());
		View listArea = again.get().findViewById(com.epoint.resource.R.id.swipeRefreshLayout);
		// The list area is hidden once the reload finds no rows, and the no-data image takes its
		// place.
		TestApp.runUntil(() -> listArea.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, again.get().findViewById(R.id.ivNodata).getVisibility());
	}

	/** Share: no share app can be reached, so the screen shows its failure toast. */
	@Test
	public void shareShowsFailureToast() {
		newUser("作者");
		String circleId = post("分享内容" + SEQ.incrementAndGet(), null);
		ActivityController<FarmListCircleDetailActivity> detail = openDetail(circleId);
		// The navigation bar's right button is the share action here.
		detail.get().onNBRight();
		// The expected text starts with a space and must match exactly.
		assertEquals(" 分享失败", toast());
	}

	/** Follow a user from the ranking list: his posts show in the followed feed, the follower in his fans. */
	@Test
	public void followAndUnfollowUser() {
		String author = "养殖达人" + SEQ.incrementAndGet();
		// newUser returns the new user's id, which the fans and follows screens take as "userId".
		String authorId = newUser(author);
		String text = "出栏计划" + SEQ.incrementAndGet();
		post(text, null);
		String fan = "粉丝" + SEQ.incrementAndGet();
		String fanId = newUser(fan);

		ActivityController<NewCircleListActivity> home = open(NewCircleListActivity.class, new Intent());
		home.get().findViewById(R.id.tvMorePub).performClick();
		Intent toCharts = shadowOf(home.get()).getNextStartedActivity();
		// Home is closed once its intent has been taken; the ranking screen is built from that
		// intent.
		home.pause().stop().destroy();
		ActivityController<com.cyberix.newframing.actys.ChartsListActivity> charts =
				open(com.cyberix.newframing.actys.ChartsListActivity.class, toCharts);
		ListView users = charts.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(users).contains(author));
		int at = 0;
		while (!row(users, at).contains(author)) at++;
		// A fresh row view carries the follow listener bound for that position.
		users.getAdapter().getView(at, null, users).findViewById(R.id.ivFocus).performClick();
		TestApp.runUntil(() -> "关注成功".equals(toast()));

		ActivityController<FoucsCircleListActivity> followed = open(FoucsCircleListActivity.class, new Intent());
		TestApp.runUntil(() -> rows(followed.get().findViewById(R.id.listview)).contains(text));
		// With flag "0" the screen lists the fans of the user; the follower must be among them.
		Intent fansOf = new Intent().putExtra("userId", authorId).putExtra("flag", "0");
		ActivityController<FollowPeopleActivity> fans = open(FollowPeopleActivity.class, fansOf);
		TestApp.runUntil(() -> rows(fans.get().findViewById(R.id.listview)).contains(fan));
		// With flag "1" it lists whom the user follows; the author must be among them.
		Intent followsOf = new Intent().putExtra("userId", fanId).putExtra("flag", "1");
		ActivityController<FollowPeopleActivity> follows = open(FollowPeopleActivity.class, followsOf);
		TestApp.runUntil(() -> rows(follows.get().findViewById(R.id.listview)).contains(author));

		// unfollow: the same button on the now-followed row
		users.getAdapter().getView(at, null, users).findViewById(R.id.ivFocus).performClick();
		TestApp.runUntil(() -> "取消关注".equals(toast()));
		// he followed nobody else: the followed feed is empty
		ActivityController<FoucsCircleListActivity> after = open(FoucsCircleListActivity.class, new Intent());
		View listArea = after.get().findViewById(com.epoint.resource.R.id.swipeRefreshLayout);
		// The followed feed is empty after the unfollow, so its list area hides.
		TestApp.runUntil(() -> listArea.getVisibility() == View.GONE);
		assertFalse(rows(after.get().findViewById(R.id.listview)).contains(text));
	}

	/** Search: a word of the post finds it and its row opens the detail. */
	@Test
	public void searchFindsPost() {
		newUser("作者");
		String word = "黑山羊" + SEQ.incrementAndGet();
		String circleId = post("出售" + word + "种羊", null);
		ActivityController<SearchCircleActivity> search = open(SearchCircleActivity.class, new Intent());
		((EditText) search.get().findViewById(R.id.etKeyWord)).setText(word);
		search.get().findViewById(R.id.btSearch).performClick();
		ListView list = search.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(word));
		// Row 0 is safe: the SEQ suffix makes the search word match only this post.
		tapRow(list, 0);
		assertEquals(circleId, shadowOf(search.get()).getNextStartedActivity().getStringExtra("circleId"));
	}

	/** Topics: the topic list opens the topic's own feed with its posts. */
	@Test
	public void topicListOpensTopicFeed() {
		String[] first = firstTopic();
		String topicId = first[0];
		String topic = first[1];
		newUser("作者");
		String text = "开始育秧" + SEQ.incrementAndGet();
		post(text, topicId);
		ActivityController<TopicListActivity> topics = open(TopicListActivity.class, new Intent());
		ListView list = topics.get().findViewById(R.id.listview);
		// Waits for the first page; row 0 must be the topic firstTopic returned.
		TestApp.runUntil(() -> list.getAdapter().getCount() > 0);
		assertTrue(row(list, 0).contains(topic));
		tapRow(list, 0);
		Intent toFeed = shadowOf(topics.get()).getNextStartedActivity();
		assertEquals(ListCircleActivity.class.getName(), toFeed.getComponent().getClassName());
		ActivityController<ListCircleActivity> feed = open(ListCircleActivity.class, toFeed);
		ListView posts = feed.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(posts).contains(text));
		// The topic feed shows the topic's name as well as its posts.
		assertTrue(TestApp.screenText(feed.get()).contains(topic));
	}

	/** My posts: the own post is listed and its delete removes it; a reply to it is then refused. */
	@Test
	public void deletedPostTakesNoReply() {
		newUser("作者");
		String text = "待删除的话题" + SEQ.incrementAndGet();
		String circleId = post(text, null);
		ActivityController<FarmListCircleDetailActivity> detail = openDetail(circleId);

		ActivityController<MyCircleActivity> mine = open(MyCircleActivity.class, new Intent());
		ListView list = mine.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> rows(list).contains(text));
		// the screen loads page 1 twice at start (onCreate, onResume): let the second answer land first
		TestApp.settle();
		int at = 0;
		while (!row(list, at).contains(text)) at++;
		// The row's linRecycle control asks for confirmation in a dialog before deleting.
		list.getAdapter().getView(at, null, list).findViewById(R.id.linRecycle).performClick();
		TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// tvQd is the dialog's confirm button.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvQd).performClick();
		// the list reloads after the toast, with a request of its own
		TestApp.runUntil(() -> "删除成功".equals(toast()) && !rows(list).contains(text));
		assertFalse(rows(list).contains(text));

		// the detail screen still open on it: the reply is refused with the server's word
		detail.get().findViewById(R.id.linDiscuss).performClick();
		// The detail screen still shows the deleted post, so the reply dialog opens and the server
		// refuses it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etRemark)).setText("还在吗");
		dialog.findViewById(R.id.tvQd).performClick();
		TestApp.runUntil(() -> "话题不存在".equals(toast()));
		// No reply with the text is stored.
		assertFalse(server.records("reply").contains("还在吗"));
	}

	/** An empty post is refused by the screen and nothing is sent. */
	@Test
	public void emptyPostIsRefused() {
		newUser("作者");
		// The length of the records text serves as a change check: if nothing is added, it stays
		// the same.
		int before = server.records("circle").length();
		ActivityController<FarmPubCircleActivity> pub = open(FarmPubCircleActivity.class, new Intent());
		((EditText) pub.get().findViewById(R.id.etContent)).setText("   ");
		// The text is only spaces, which the screen treats as empty.
		pub.get().findViewById(R.id.btnPub).performClick();
		assertEquals("请输入详细内容", toast());
		// The button stays enabled so the user can type and try again.
		assertTrue(pub.get().findViewById(R.id.btnPub).isEnabled());
		TestApp.runUntil(() -> true);
		assertFalse(pub.get().isFinishing());
		// No circle record was added.
		assertEquals(before, server.records("circle").length());
	}

	/** The author of a reply can like it and delete it; another user's reply has no delete button. */
	@Test
	public void ownReplyLikedAndDeleted() {
		newUser("作者");
		String circleId = post("冬季保暖" + SEQ.incrementAndGet(), null);
		newUser("评论人");
		ActivityController<FarmListCircleDetailActivity> detail = openDetail(circleId);
		detail.get().findViewById(R.id.linDiscuss).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = "铺稻草" + SEQ.incrementAndGet();
		((EditText) dialog.findViewById(R.id.etRemark)).setText(text);
		dialog.findViewById(R.id.tvQd).performClick();
		ListView replies = detail.get().findViewById(R.id.myList);
		TestApp.runUntil(() -> rows(replies).contains(text));
		// The reply is found by its stored text to get the id the server assigned.
		String replyId = record("reply", "contant", text).get("replyId").getAsString();

		View row = replies.getAdapter().getView(0, null, replies);
		row.findViewById(R.id.ivSupport).performClick();
		// A new row view is built on each check, so the like count shown is the one after the
		// server answered.
		TestApp.runUntil(() -> ((TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.tvSupport))
				.getText().toString().equals("1"));
		// The like is stored against the reply's id, not the post's.
		assertNotNull(record("like", "replyId", replyId));

		View delete = replies.getAdapter().getView(0, null, replies).findViewById(R.id.tvDelete);
		// The commenter wrote this reply, so its delete button shows.
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		// Waits for a dialog other than the reply dialog: the delete confirmation.
		TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.tvQd).performClick();
		TestApp.runUntil(() -> "删除成功".equals(toast()));
		assertFalse(rows(replies).contains(text));
		// record gives null once the reply is gone from the server.
		assertEquals(null, record("reply", "replyId", replyId));

		// someone else's reply: no delete button
		String other = "别人的评论" + SEQ.incrementAndGet();
		// Saved through the task while the commenter is still logged in, so this reply is the
		// commenter's.
		com.cyberix.newframing.task.Task_SaveReply save = new com.cyberix.newframing.task.Task_SaveReply();
		save.circleId = circleId;
		save.content = other;
		save.execute();
		// The viewer wrote neither the post nor the reply.
		newUser("路人");
		ActivityController<FarmListCircleDetailActivity> seen = openDetail(circleId);
		ListView list = seen.get().findViewById(R.id.myList);
		TestApp.runUntil(() -> rows(list).contains(other));
		// After the delete above, row 0 is the newer reply, and it is not the viewer's.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tvDelete).getVisibility());
	}

	/** Like and collect from a feed row (the topic feed); "my collects" removes the collect from its row. */
	@Test
	public void likeAndCollectFromFeedRows() {
		String[] topic = firstTopic();
		newUser("作者");
		String text = "种草养牛" + SEQ.incrementAndGet();
		String circleId = post(text, topic[0]);
		String userId = newUser("读者");
		// The topic feed is opened straight away with the extras the topic list would send.
		ActivityController<ListCircleActivity> feed = open(ListCircleActivity.class,
				new Intent().putExtra("topicId", topic[0]).putExtra("topicName", topic[1]));
		ListView list = feed.get().findViewById(R.id.listview);
		// Waits until row 0 shows this post, since the feed may first draw other posts.
		TestApp.runUntil(() -> list.getAdapter().getCount() > 0 && row(list, 0).contains(text));
		list.getAdapter().getView(0, null, list).findViewById(R.id.linSupport).performClick();
		// Feed rows show the counts as bare numbers.
		TestApp.runUntil(() -> "1".equals(text(list, 0, R.id.tvSupport)));
		list.getAdapter().getView(0, null, list).findViewById(R.id.linCollect).performClick();
		TestApp.runUntil(() -> "1".equals(text(list, 0, R.id.tvCollect)));
		assertNotNull(record("like", "messageId", circleId));
		// The collect record keeps the collecting user's id.
		assertEquals(userId, record("collect", "circleId", circleId).get("userId").getAsString());

		ActivityController<MyCollectCircleActivity> mine = open(MyCollectCircleActivity.class, new Intent());
		ListView collects = mine.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> collects.getAdapter().getCount() > 0 && row(collects, 0).contains(text));
		collects.getAdapter().getView(0, null, collects).findViewById(R.id.linCollect).performClick();
		// Uncollecting from the "my collects" row is checked on the server, not on the screen.
		TestApp.runUntil(() -> record("collect", "circleId", circleId) == null);
	}

	/**
	 * Reads one TextView of a freshly built row, so the current count is seen.
	 */
	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** A post gone before its detail loads: tapping the author's picture leaves the screen as it is. */
	@Test
	public void headTapOnUnloadedDetailStaysPut() {
		newUser("读者");
		// This circleId is not stored on the server, so the detail never loads.
		ActivityController<FarmListCircleDetailActivity> detail = open(FarmListCircleDetailActivity.class,
				new Intent().putExtra("circleId", "gone" + SEQ.incrementAndGet()));
		// Lets the failed load finish before the tap.
		TestApp.settle();
		detail.get().findViewById(R.id.ivHeadImageView).performClick();
		// With no author loaded, the head tap starts nothing.
		assertEquals(null, shadowOf(detail.get()).getNextStartedActivity());
	}

	/**
	 * Opens the detail screen and returns only once the post's message text has been drawn, so its
	 * data is loaded before any tap.
	 */
	static ActivityController<FarmListCircleDetailActivity> openDetail(String circleId) {
		ActivityController<FarmListCircleDetailActivity> detail = open(FarmListCircleDetailActivity.class,
				new Intent().putExtra("circleId", circleId));
		TextView message = detail.get().findViewById(R.id.tvMessage);
		TestApp.runUntil(() -> message.getText().length() > 0);
		return detail;
	}
}
