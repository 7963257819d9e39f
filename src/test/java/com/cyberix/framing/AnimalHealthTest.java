/*
 * Robolectric tests that drive the animal-health screens against the StandInServer that TestApp
 * provides, checking both the screens and the server's records. Each test registers and logs in
 * people through FarmSession, then seeds data with server.add or by running Task_ classes
 * directly. It builds each activity with a Robolectric controller, clicks its views and passes
 * started intents and results between activities by hand. It waits on loads with TestApp.runUntil
 * or settle before asserting. The logged-in user and the role set by home() decide who acts, so
 * the order of login, home and each click or task matters.
 */
package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.find;
import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.registerPerson;
import static com.cyberix.framing.ServiceTest.idle;
import static com.cyberix.framing.ServiceTest.indexOf;
import static com.cyberix.framing.ServiceTest.next;
import static com.cyberix.framing.ServiceTest.rowText;
import static com.cyberix.framing.ServiceTest.s;
import static com.cyberix.framing.ServiceTest.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyberix.newframing.actys.AddPetActivity;
import com.cyberix.newframing.actys.ApplyDetailActivity;
import com.cyberix.newframing.actys.ApplyListActivity;
import com.cyberix.newframing.actys.BespokeActivity;
import com.cyberix.newframing.actys.BespokeDetailActivity;
import com.cyberix.newframing.actys.ManagerReportDetailActivity;
import com.cyberix.newframing.actys.ManagerReportListActivity;
import com.cyberix.newframing.actys.PageOwnerHarmlessListActivity;
import com.cyberix.newframing.actys.PageOwnerReportListActivity;
import com.cyberix.newframing.actys.BespokeSuccessActivity;
import com.cyberix.newframing.actys.DoctorEvaluationListActivity;
import com.cyberix.newframing.actys.HospitalDetailActivity;
import com.cyberix.newframing.actys.HospitalListActivity;
import com.cyberix.newframing.actys.MyBespokeListActivity;
import com.cyberix.newframing.actys.MyPetActivity;
import com.cyberix.newframing.actys.PetChooseActivity;
import com.cyberix.newframing.actys.TreatAccessActivity;
import com.cyberix.newframing.actys.TreatRapidActivity;
import com.cyberix.newframing.actys.TreatRecordActivity;
import com.cyberix.newframing.actys.TreatRecordDetailActivity;
import com.cyberix.newframing.actys.TreatmentHomeActivity;
import com.cyberix.newframing.actys.TreatExpertActivity;
import com.cyberix.newframing.actys.TreatExpertDetailActivity;
import com.cyberix.newframing.actys.TreatOwnerActivity;
import com.cyberix.newframing.task.Task_ConfirmIll;
import com.cyberix.newframing.task.Task_DealIll;
import com.cyberix.newframing.task.Task_EvaluateRecord;
import com.cyberix.newframing.task.Task_SaveBespoke;
import com.cyberix.newframing.task.Task_SaveInquiry;
import com.cyberix.newframing.task.Task_SavePet;
import com.pellatra.frame.core.db.service.FrmDBService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Animal health: pets, quick consultations from the owner to a doctor and back to the owner's rating,
 * bespoke visits, hospitals, the treatment home's owner/doctor switch, and the rules those rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimalHealthTest {

	/**
	 * Backend the tests write to; add creates a record, and the screens under test later load it.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		// Taken from TestApp before each test, so each test starts with a valid server handle.
		server = TestApp.server();
	}

	// ------------------------------------------------------------------ jobs

	/** AddPetActivity with a kind picked in PetChooseActivity saves the pet; MyPetActivity lists it. */
	@Test
	public void addedPetIsListed() {
		// The kind and type names end in next() values, so PetChooseActivity's rows can be found
		// by these exact strings.
		String kindName = "牛" + next();
		String kind = server.add("petkind", "kind_name", kindName, "state", "1");
		String typeName = "黄牛" + next();
		// The type refers to the kind through pet_kind, and choose() expects the type to show up
		// after the kind is tapped.
		String type = server.add("pettype", "type_name", typeName, "pet_kind", kind, "state", "1");
		// The phone is a test-specific prefix plus a number below 10000; the pet saved below
		// belongs to this logged-in user.
		login(registerPerson("农户%s", "41" + next() % 10000));
		String name = "大黄" + next() % 10000;

		// setup() runs create, start and resume, so the form's views are ready to fill and click.
		ActivityController<AddPetActivity> c = Robolectric.buildActivity(AddPetActivity.class).setup();
		AddPetActivity add = c.get();
		((EditText) add.findViewById(R.id.etName)).setText(name);
		((TextView) add.findViewById(R.id.tvTime)).setText("2020-03-01");
		// The kind row only starts PetChooseActivity; Robolectric does not run the started
		// activity, so choose() builds it from this intent.
		add.findViewById(R.id.rlKind).performClick();
		Intent choose = shadowOf(add).getNextStartedActivity();
		assertEquals(PetChooseActivity.class.getName(), choose.getComponent().getClassName());
		// Tapping the kind and then the type in the picker yields a result intent whose "id" extra
		// must be the type id that server.add returned.
		Intent chosen = choose(choose, kindName, typeName);
		assertEquals(type, chosen.getStringExtra("id"));
		// receiveResult hands the picker's RESULT_OK intent to AddPetActivity as onActivityResult
		// would; this is how the type reaches the form before submit.
		shadowOf(add).receiveResult(choose, Activity.RESULT_OK, chosen);
		add.findViewById(R.id.tvSubmit).performClick();
		// The save is asynchronous, and the form finishes itself on success, so the toast is only
		// checked after isFinishing turns true.
		TestApp.runUntil(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The server's pet found by this name must carry the picked type id, which proves the
		// picker's choice was sent.
		assertEquals(type, s(find("pet", "name", name), "type_id"));
		// The form is torn down before MyPetActivity opens, so the list screen loads on its own
		// from the server.
		c.pause().stop().destroy();

		ActivityController<MyPetActivity> m = Robolectric.buildActivity(MyPetActivity.class).setup();
		ListView list = (ListView) m.get().findViewById(R.id.listview);
		// The new pet is expected in row 0, together with its type name; the freshly registered
		// owner has only this one pet.
		TestApp.runUntil(() -> rowText(list, 0).contains(name));
		assertTrue(rowText(list, 0).contains(typeName));
		m.pause().stop().destroy();
	}

	/** MyPetActivity after its second page and a return to it lists each pet once. */
	@Test
	public void petsAreListedOnceAfterSecondPageAndReturn() throws Exception {
		// A new owner, so the list below holds only the eleven pets saved here, named 宠物0 to 宠物10.
		login(registerPerson("农户%s", "41" + next() % 10000));
		// Eleven pets; the test expects the count of 11 only after the scroll-triggered load
		// below.
		for (int i = 0; i < 11; i++) {
			savePet("宠物" + i);
		}
		ActivityController<MyPetActivity> m = Robolectric.buildActivity(MyPetActivity.class).setup();
		ListView list = (ListView) m.get().findViewById(R.id.listview);
		// Lets the first load land before the scroll, so the scroll event acts on a filled list.
		TestApp.settle();
		// The selection at position 9 and the explicit measure and layout at 480 by 800 pixels put
		// the list in a laid-out state near its end before the scroll event fires.
		list.setSelection(9);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// AbsListView keeps its listener in the private field mOnScrollListener; reading it by
		// reflection lets the test fire onScrollStateChanged with SCROLL_STATE_IDLE directly, as
		// when a scroll comes to rest.
		java.lang.reflect.Field scroll = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
		scroll.setAccessible(true);
		((android.widget.AbsListView.OnScrollListener) scroll.get(list)).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Passes only when the rows from both loads together come to exactly 11.
		TestApp.runUntil(() -> list.getAdapter().getCount() == 11);
		// Pausing and resuming replays leaving the screen and returning to it; whatever the
		// activity does on resume runs before the check.
		m.pause().resume();
		TestApp.settle();
		// Row texts go into a set: since every pet name differs by its index, the set is as large
		// as the row count only if no pet shows twice (11 rows, 11 distinct texts).
		java.util.Set<String> rows = new java.util.HashSet<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(rowText(list, i));
		}
		assertEquals(list.getAdapter().getCount(), rows.size());
		m.pause().stop().destroy();
	}

	/**
	 * The owner asks a quick consultation of a chosen type for a chosen pet (TreatRapidActivity); a doctor finds it in
	 * the records, takes it and gives an opinion (TreatRecordDetailActivity); the owner's finished
	 * records show it and its detail leads the owner to rate the doctor (TreatAccessActivity).
	 */
	@Test
	public void consultationGoesFromOwnerToDoctorAndIsRated() {
		// Owner and doctor are registered the same way; the role in each step comes from home("0")
		// or home("1") before the screens open.
		String owner = registerPerson("农户%s", "42" + next() % 10000);
		String doctor = registerPerson("农户%s", "42" + next() % 10000);
		login(owner);
		String pet = "花花" + next() % 10000;
		savePet(pet);
		String describe = "食欲不振" + next();

		// Owner mode before the consultation form; home() only leaves the role behind in config.
		home("0");
		ActivityController<TreatRapidActivity> r = Robolectric.buildActivity(TreatRapidActivity.class).setup();
		TreatRapidActivity rapid = r.get();
		// The pet row starts a picker whose intent carries flag "choose"; it is built here as
		// MyPetActivity from that same intent.
		rapid.findViewById(R.id.rlSelectKind).performClick();
		Intent pick = shadowOf(rapid).getNextStartedActivity();
		assertEquals("choose", pick.getStringExtra("flag"));
		ActivityController<MyPetActivity> m = Robolectric.buildActivity(MyPetActivity.class, pick).setup();
		ListView pets = (ListView) m.get().findViewById(R.id.listview);
		// Waits for the owner's one pet to load before tapping row 0.
		TestApp.runUntil(() -> pets.getAdapter().getCount() > 0);
		pets.performItemClick(null, 0, 0);
		// The picker's own result code and intent are handed to TreatRapidActivity, so the chosen
		// pet reaches the form.
		shadowOf(rapid).receiveResult(pick, shadowOf(m.get()).getResultCode(), shadowOf(m.get()).getResultIntent());
		m.pause().stop().destroy();
		((EditText) rapid.findViewById(R.id.etDescribe)).setText(describe);
		// Two type buttons are tapped in turn; the check below expects inquiry_type "2", so the
		// later tap is the one that counts.
		rapid.findViewById(R.id.tvXmwk).performClick();
		rapid.findViewById(R.id.tvXmnk).performClick();
		// Submit is the navigation bar's right text, not a view in the layout.
		rapid.getNbBar().nbRightText.performClick();
		TestApp.runUntil(rapid::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// On success the form shows a toast and also starts TreatRecordActivity before it
		// finishes.
		assertEquals(TreatRecordActivity.class.getName(), shadowOf(rapid).getNextStartedActivity().getComponent().getClassName());
		// The inquiry id is looked up by the unique description; later steps check that each
		// screen passes this id along.
		String inquiry = s(find("inquiry", "describes", describe), "inquiry_id");
		assertEquals("the chosen 畜牧内科", "2", s(find("inquiry", "describes", describe), "inquiry_type"));
		r.pause().stop().destroy();

		// The doctor logs in and home("1") switches the role, so TreatRecordActivity now lists
		// records for a doctor.
		login(doctor);
		home("1");
		ActivityController<TreatRecordActivity> dl = Robolectric.buildActivity(TreatRecordActivity.class).setup();
		ListView going = (ListView) dl.get().findViewById(R.id.listview);
		// The row is located by its description rather than by position, since the doctor's list
		// can hold other consultations.
		TestApp.runUntil(() -> indexOf(going, describe) >= 0);
		going.performItemClick(null, indexOf(going, describe), 0);
		Intent open = shadowOf(dl.get()).getNextStartedActivity();
		// The detail screen is opened with the inquiry id as its "id" extra.
		assertEquals(inquiry, open.getStringExtra("id"));
		dl.pause().stop().destroy();

		ActivityController<TreatRecordDetailActivity> d = Robolectric.buildActivity(TreatRecordDetailActivity.class, open).setup();
		View take = d.get().findViewById(R.id.tvFunction1);
		TextView owner0 = (TextView) d.get().findViewById(R.id.tvXzName);
		// The owner name and the take button both depend on the detail load; waiting for both
		// keeps the click from landing on an empty screen.
		TestApp.runUntil(() -> owner0.getText().length() > 0 && take.getVisibility() == View.VISIBLE);
		// Taking the case makes the confirm action tvFunction2 visible; the wait covers the server
		// round trip.
		take.performClick();
		View confirm = d.get().findViewById(R.id.tvFunction2);
		TestApp.runUntil(() -> confirm.getVisibility() == View.VISIBLE);
		confirm.performClick();
		// getLatestAlertDialog returns the dialog that confirm just opened; its etRemark holds the
		// opinion and tvQd sends it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.etRemark)).setText("消化不良");
		dialog.findViewById(R.id.tvQd).performClick();
		TextView opinion = (TextView) d.get().findViewById(R.id.tvConfirmDescribes);
		// The detail shows the sent opinion once the request completes.
		TestApp.runUntil(() -> "消化不良".equals(opinion.getText().toString()));
		d.pause().stop().destroy();

		login(owner);
		home("0");
		ActivityController<TreatRecordActivity> ol = Robolectric.buildActivity(TreatRecordActivity.class).setup();
		// the first tab's load is on its way: let it land before switching tabs
		TestApp.settle();
		// The finished tab shows consultations that have an opinion, which is where the owner
		// finds this one.
		ol.get().findViewById(R.id.tvFinish).performClick();
		ListView finished = (ListView) ol.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(finished, describe) >= 0);
		finished.performItemClick(null, indexOf(finished, describe), 0);
		// Both screens are opened by their started intents, so the inquiry id flows on without
		// being set by the test.
		Intent mine = shadowOf(ol.get()).getNextStartedActivity();
		ol.pause().stop().destroy();
		ActivityController<TreatRecordDetailActivity> od = Robolectric.buildActivity(TreatRecordDetailActivity.class, mine).setup();
		// For the owner, a finished record offers tvFunction3 to rate the doctor once the detail
		// has loaded.
		View rateIt = od.get().findViewById(R.id.tvFunction3);
		TextView owner1 = (TextView) od.get().findViewById(R.id.tvXzName);
		TestApp.runUntil(() -> owner1.getText().length() > 0 && rateIt.getVisibility() == View.VISIBLE);
		rateIt.performClick();
		Intent rating = shadowOf(od.get()).getNextStartedActivity();
		// The rating screen receives the inquiry id as recordId.
		assertEquals(inquiry, rating.getStringExtra("recordId"));
		od.pause().stop().destroy();

		ActivityController<TreatAccessActivity> a = Robolectric.buildActivity(TreatAccessActivity.class, rating).setup();
		((RadioButton) a.get().findViewById(R.id.radiogroup).findViewWithTag("1")).performClick();
		((EditText) a.get().findViewById(R.id.etDescribe)).setText("很专业");
		// The radio button tagged "1" is the chosen satisfaction level; the nav bar's right text
		// sends it with the remark.
		a.get().getNbBar().nbRightText.performClick();
		// Success shows as a started TreatRecordActivity rather than a toast, so the wait is on
		// peekNextStartedActivity, which leaves the intent in place for the next line.
		TestApp.runUntil(() -> shadowOf(a.get()).peekNextStartedActivity() != null);
		assertEquals(TreatRecordActivity.class.getName(), shadowOf(a.get()).getNextStartedActivity().getComponent().getClassName());
		// After rating, the inquiry's state is "5" and it keeps the remark in evaluationDescribes.
		assertEquals("5", s(find("inquiry", "inquiry_id", inquiry), "state"));
		assertEquals("很专业", s(find("inquiry", "inquiry_id", inquiry), "evaluationDescribes"));
		a.pause().stop().destroy();
	}

	/**
	 * Two taps on the book button in a row, with no settle between them, must leave one bespoke
	 * for the item; FarmSession.only gets the server's bespoke records with the item id after
	 * everything settles.
	 */
	@Test
	public void bespokeTappedTwiceIsBookedOnce() {
		// Only applyitemId ties the booking to this item; the title and orgName extras are short
		// fixed strings.
		String item = server.add("applyitem", "title", "免疫咨询" + next(), "type", "1");
		login(registerPerson("农户%s", "43" + next() % 10000));
		ActivityController<BespokeActivity> b = Robolectric.buildActivity(BespokeActivity.class,
				new Intent().putExtra("applyitemId", item).putExtra("title", "t").putExtra("orgName", "o")).setup();
		((EditText) b.get().findViewById(R.id.etContent)).setText("猪瘟疫苗怎么打");
		View book = b.get().findViewById(R.id.tvBespoke);
		FarmSession.fingerTap(book);
		FarmSession.fingerTap(book);
		// Lets any request started by either tap complete, so a second booking would be counted.
		TestApp.settle();
		FarmSession.only(server.records("bespoke"), "applyItemId", item);
		b.pause().stop().destroy();
	}

	/** An item from ApplyListActivity is booked through ApplyDetailActivity and BespokeActivity; MyBespokeListActivity shows it. */
	@Test
	public void bespokeVisitIsBookedAndListed() throws Exception {
		String orgName = "畜牧站" + next();
		// The org, type and item are linked through orgId and typeId, with type "1" throughout so
		// ApplyListActivity with type "1" lists the item.
		String org = server.add("org", "orgName", orgName, "type", "1", "areaCode", "43");
		String typeId = server.add("applytype", "typeName", "防疫" + next(), "type", "1");
		String title = "免疫咨询" + next();
		// The guide and process texts include the title, so the pages opened below can only match
		// this item.
		server.add("applyitem", "title", title, "typeId", typeId, "type", "1", "orgId", org, "orgName", orgName,
				"guide", "携带身份证" + title, "process", "先登记后接种" + title);
		login(registerPerson("农户%s", "43" + next() % 10000));

		ActivityController<ApplyListActivity> l = Robolectric.buildActivity(ApplyListActivity.class,
				new Intent().putExtra("type", "1")).setup();
		ListView items = (ListView) l.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(items, title) >= 0);
		// The item's row is found by its unique title and tapped, which must start
		// ApplyDetailActivity.
		items.performItemClick(null, indexOf(items, title), 0);
		Intent detail = shadowOf(l.get()).getNextStartedActivity();
		assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
		l.pause().stop().destroy();

		ActivityController<ApplyDetailActivity> dc = Robolectric.buildActivity(ApplyDetailActivity.class, detail).setup();
		// 办事指南 and 办理流程 show the item's own texts
		dc.get().findViewById(R.id.linGuide).performClick();
		// Each link starts a page whose text, read by FarmSession.page, must contain the item's
		// own guide or process text.
		assertTrue(FarmSession.page(shadowOf(dc.get()).getNextStartedActivity()).contains("携带身份证" + title));
		dc.get().findViewById(R.id.linProcess).performClick();
		assertTrue(FarmSession.page(shadowOf(dc.get()).getNextStartedActivity()).contains("先登记后接种" + title));
		dc.get().findViewById(R.id.tvBespoke).performClick();
		// The intent started by the book button is reused to build BespokeActivity, so the item's
		// extras come with it.
		Intent book = shadowOf(dc.get()).getNextStartedActivity();
		dc.pause().stop().destroy();

		ActivityController<BespokeActivity> b = Robolectric.buildActivity(BespokeActivity.class, book).setup();
		// The booking form shows the item's title, taken from those extras.
		assertTrue(TestApp.screenText(b.get()).contains(title));
		((EditText) b.get().findViewById(R.id.etContent)).setText("猪瘟疫苗怎么打");
		b.get().findViewById(R.id.tvBespoke).performClick();
		// Booking finishes the form and starts BespokeSuccessActivity; the saved bespoke is found
		// by the item's title and holds the typed content.
		TestApp.runUntil(b.get()::isFinishing);
		Intent success = shadowOf(b.get()).getNextStartedActivity();
		assertEquals(BespokeSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("猪瘟疫苗怎么打", s(find("bespoke", "title", title), "content"));
		b.pause().stop().destroy();

		ActivityController<BespokeSuccessActivity> sc = Robolectric.buildActivity(BespokeSuccessActivity.class, success).setup();
		assertTrue(TestApp.screenText(sc.get()).contains("猪瘟疫苗怎么打"));
		// The success screen's nav bar right text leads to the user's booking list.
		sc.get().getNbBar().nbRightText.performClick();
		assertEquals(MyBespokeListActivity.class.getName(),
				shadowOf(sc.get()).getNextStartedActivity().getComponent().getClassName());
		sc.pause().stop().destroy();

		ActivityController<MyBespokeListActivity> my = Robolectric.buildActivity(MyBespokeListActivity.class).setup();
		ListView mine = (ListView) my.get().findViewById(R.id.listview);
		// The new booking is in the user's list, found by the item title.
		TestApp.runUntil(() -> indexOf(mine, title) >= 0);
		my.pause().stop().destroy();
	}

	/**
	 * A doctor fills in the profile (TreatOwnerActivity in doctor mode, department from PetChooseActivity);
	 * owners find the doctor in TreatExpertActivity (also by its type filter) and open TreatExpertDetailActivity, whose
	 * evaluation link opens DoctorEvaluationListActivity with the owners' ratings of that doctor.
	 */
	@Test
	public void doctorProfileAppearsAmongExperts() {
		String dept = "内科" + next();
		// The doctor will join dept; noDoctors has no doctors, so picking it in the filter must
		// empty the expert list.
		String deptId = server.add("doctortype", "type_name", dept, "kind", "1", "state", "1");
		String noDoctors = "外科" + next();
		server.add("doctortype", "type_name", noDoctors, "kind", "1", "state", "1");
		String doctorPhone = registerPerson("农户%s", "48" + next() % 10000);
		login(doctorPhone);
		// home("1") before TreatOwnerActivity makes the profile form open in doctor mode.
		home("1");
		String name = "李医生" + next() % 10000;
		ActivityController<TreatOwnerActivity> o = Robolectric.buildActivity(TreatOwnerActivity.class).setup();
		TreatOwnerActivity profile = o.get();
		// Runs pending work before typing, so whatever the form does at startup has happened
		// before the typed values are set.
		idle();
		((EditText) profile.findViewById(R.id.etName)).setText(name);
		((EditText) profile.findViewById(R.id.etPhone)).setText("13800000000");
		((EditText) profile.findViewById(R.id.etExperience)).setText("牛羊疫病");
		// linKs starts a department picker; it is built from that intent, dept is tapped, and its
		// result is handed back to the form.
		profile.findViewById(R.id.linKs).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivity();
		ActivityController<PetChooseActivity> c = Robolectric.buildActivity(PetChooseActivity.class, pick).setup();
		ListView types = (ListView) c.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(types, dept) >= 0);
		types.performItemClick(null, indexOf(types, dept), 0);
		shadowOf(profile).receiveResult(pick, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
		c.pause().stop().destroy();
		profile.getNbBar().nbRightText.performClick();
		// The profile finishes itself after a successful submit, with a toast.
		TestApp.runUntil(profile::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		String doctorId = s(find("doctor", "doctor_name", name), "doctor_id");
		// The doctor record found by name must carry the picked department's id as its type.
		assertEquals(deptId, s(find("doctor", "doctor_name", name), "type"));
		o.pause().stop().destroy();

		// an owner's consultation that this doctor took and finished, then rated by the owner
		String owner = registerPerson("农户%s", "48" + next() % 10000);
		login(owner);
		savePet("黑子" + next());
		// The consultation is made by running Task_SaveInquiry directly; the pet is the owner's
		// one pet, found through the userId in config, and the image list is empty.
		Task_SaveInquiry ask = new Task_SaveInquiry();
		ask.petId = s(find("pet", "petuser_id", FrmDBService.getConfigValue("userId")), "pet_id");
		ask.describes = "拉肚子" + next();
		ask.inquiryType = "1";
		ask.img = new ArrayList<>();
		ask.execute();
		String inquiry = s(find("inquiry", "describes", ask.describes), "inquiry_id");
		// Take and confirm run as the doctor, in the order the detail screen allows: confirm only
		// appears after take.
		login(doctorPhone);
		Task_DealIll take = new Task_DealIll();
		take.illId = inquiry;
		take.execute();
		Task_ConfirmIll confirm = new Task_ConfirmIll();
		confirm.illId = inquiry;
		confirm.describes = "肠炎";
		confirm.execute();
		// The rating is sent as the owner, with the doctor's id, level "1" and an empty mark list;
		// success is read from the result's text.
		login(owner);
		Task_EvaluateRecord evaluate = new Task_EvaluateRecord();
		evaluate.recordId = inquiry;
		evaluate.doctorId = doctorId;
		evaluate.level = "1";
		evaluate.describes = "看得很仔细";
		evaluate.mark = new ArrayList<>();
		assertTrue(String.valueOf(evaluate.execute()).contains("\"status\":\"true\""));

		// Owner mode before browsing the experts.
		home("0");
		ActivityController<TreatExpertActivity> e = Robolectric.buildActivity(TreatExpertActivity.class).setup();
		ListView experts = (ListView) e.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(experts, name) >= 0);
		// the type filter: a type with no doctors empties the list, the doctor's own type lists just him
		List<String> kinds = SupplyTest.f(e.get(), "kindStr");
		// The list may still be filling, so the wait covers both seeded types.
		TestApp.runUntil(() -> kinds.contains(dept) && kinds.contains(noDoctors));
		// Picking noDoctors must leave no experts; picking dept must leave exactly one, the new
		// doctor in row 0.
		FarmSession.pick(e.get().findViewById(R.id.spType), kinds.indexOf(noDoctors));
		TestApp.runUntil(() -> experts.getAdapter().getCount() == 0);
		FarmSession.pick(e.get().findViewById(R.id.spType), kinds.indexOf(dept));
		TestApp.runUntil(() -> experts.getAdapter().getCount() == 1 && indexOf(experts, name) == 0);
		experts.performItemClick(null, indexOf(experts, name), 0);
		Intent open = shadowOf(e.get()).getNextStartedActivity();
		// The expert detail is opened with the doctor's id as doctorId.
		assertEquals(doctorId, open.getStringExtra("doctorId"));
		e.pause().stop().destroy();

		ActivityController<TreatExpertDetailActivity> d = Robolectric.buildActivity(TreatExpertDetailActivity.class, open).setup();
		TextView intro = (TextView) d.get().findViewById(R.id.tvIntro);
		// The intro joins a fixed prefix with the experience typed in the profile.
		TestApp.runUntil(() -> "擅长：牛羊疫病".equals(intro.getText().toString()));
		assertEquals(name, ((TextView) d.get().findViewById(R.id.tvName)).getText().toString());
		// The count is 1, from the single consultation this doctor took and confirmed above.
		assertEquals("问诊数：1", ((TextView) d.get().findViewById(R.id.tvWzNum)).getText().toString());
		d.get().findViewById(R.id.tvWzpj).performClick();
		Intent evaluations = shadowOf(d.get()).getNextStartedActivity();
		assertEquals(DoctorEvaluationListActivity.class.getName(), evaluations.getComponent().getClassName());
		// The evaluation link passes the same doctorId on to the ratings list.
		assertEquals(doctorId, evaluations.getStringExtra("doctorId"));
		d.pause().stop().destroy();

		ActivityController<DoctorEvaluationListActivity> ev = Robolectric.buildActivity(DoctorEvaluationListActivity.class, evaluations).setup();
		ListView rows = (ListView) ev.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(rows, "看得很仔细") >= 0);
		// Exactly one rating row: the owner's one evaluation.
		assertEquals(1, rows.getAdapter().getCount());
		ev.pause().stop().destroy();
	}

	/**
	 * The organisation that offers an item sees who booked it (ManagerReportListActivity ->
	 * ManagerReportDetailActivity) and accepts the booking in BespokeDetailActivity.
	 */
	@Test
	public void organisationAcceptsBespoke() {
		String orgName = "保险站" + next();
		// Manager and booker are providers of two different organisations, given their names at
		// registration.
		String manager = FarmSession.registerProvider("服务员%s", "49" + next() % 10000, orgName, null);
		String bookerOrg = "养殖场" + next();
		String booker = FarmSession.registerProvider("服务员%s", "49" + next() % 10000, bookerOrg, null);
		login(manager);
		String title = "能繁母猪保险" + next();
		// orgId is read from the config of whoever is logged in, here the manager, which is why
		// login(manager) comes first.
		String item = server.add("applyitem", "title", title, "type", "1", "orgId", FrmDBService.getConfigValue("organizationId"));
		login(booker);
		Task_SaveBespoke book = new Task_SaveBespoke();
		book.applyitemId = item;
		book.consult = "怎么投保";
		// The booking is sent directly as the booker, then found on the server by item id.
		assertTrue(String.valueOf(book.execute()).contains("\"status\":\"true\""));
		String bespokeId = s(find("bespoke", "applyItemId", item), "bespokeId");

		login(manager);
		ActivityController<ManagerReportListActivity> l = Robolectric.buildActivity(ManagerReportListActivity.class).setup();
		ListView items = (ListView) l.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(items, title) >= 0);
		// The item's row shows the number of bookings, one here.
		assertTrue(rowText(items, indexOf(items, title)).contains("1人预约"));
		items.performItemClick(null, indexOf(items, title), 0);
		Intent detail = shadowOf(l.get()).getNextStartedActivity();
		l.pause().stop().destroy();

		ActivityController<ManagerReportDetailActivity> d = Robolectric.buildActivity(ManagerReportDetailActivity.class, detail).setup();
		ListView bookings = (ListView) d.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(bookings, bookerOrg) >= 0);
		// The target is tvInfo inside the row, not the row itself, so the row view is taken from
		// the adapter and its child clicked.
		bookings.getAdapter().getView(indexOf(bookings, bookerOrg), null, bookings).findViewById(R.id.tvInfo).performClick();
		Intent open = shadowOf(d.get()).getNextStartedActivity();
		assertEquals(bespokeId, open.getStringExtra("bespokeId"));
		d.pause().stop().destroy();

		ActivityController<BespokeDetailActivity> b = Robolectric.buildActivity(BespokeDetailActivity.class, open).setup();
		TextView deal = (TextView) b.get().findViewById(R.id.tvDeal);
		// The deal button reads 接受处理 once the detail has loaded, and 完成处理 after the click goes
		// through.
		TestApp.runUntil(() -> "接受处理".equals(deal.getText().toString()));
		assertEquals("怎么投保", ((TextView) b.get().findViewById(R.id.tvContent)).getText().toString());
		deal.performClick();
		TestApp.runUntil(() -> "完成处理".equals(deal.getText().toString()));
		// After the click the bespoke's state on the server is "2".
		assertEquals("2", s(find("bespoke", "bespokeId", bespokeId), "state"));
		b.pause().stop().destroy();
	}

	/** The insurance records of an owner's ID number: harmless treatments and claim reports. */
	@Test
	public void ownerHarmlessAndClaimReportsAreListed() {
		String sfz = "3201" + next();
		String place = "处理厂" + next();
		String reportNo = "BA" + next();
		// Both records reach the owner only through the same userSfz.
		server.add("harmless", "userSfz", sfz, "harmlessAddress", place, "num", "3", "antiepidemic", "已消毒", "createTime", "2026-01-02");
		server.add("report", "userSfz", sfz, "reportNo", reportNo, "insurancetypeName", "能繁母猪", "billnum", "2",
				"compensatemoney", "1200", "reportTime", "2026-01-03");
		login(registerPerson("农户%s", "50" + next() % 10000));

		// The screens take the ID number from the userSfz extra.
		ActivityController<PageOwnerHarmlessListActivity> h = Robolectric.buildActivity(PageOwnerHarmlessListActivity.class,
				new Intent().putExtra("userSfz", sfz)).setup();
		ListView harmless = (ListView) h.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(harmless, place) >= 0);
		// num "3" is shown with a unit suffix as "3头/只".
		assertTrue(rowText(harmless, 0).contains("3头/只"));
		// Exactly one harmless record for this ID number.
		assertEquals(1, harmless.getAdapter().getCount());
		h.pause().stop().destroy();

		ActivityController<PageOwnerReportListActivity> r = Robolectric.buildActivity(PageOwnerReportListActivity.class,
				new Intent().putExtra("userSfz", sfz)).setup();
		ListView reports = (ListView) r.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(reports, reportNo) >= 0);
		// compensatemoney "1200" is shown as "1200元".
		assertTrue(rowText(reports, 0).contains("1200元"));
		r.pause().stop().destroy();
	}

	/** HospitalListActivity lists the hospitals; a tap opens HospitalDetailActivity with its name and address. */
	@Test
	public void hospitalListOpensDetail() {
		String name = "动物医院" + next();
		// level "4" is set here; unratedHospitalIsListed leaves level out.
		String id = server.add("hospital", "org_name", name, "address", "中山路" + next(), "level", "4", "phone", "025-1");
		login(registerPerson("农户%s", "44" + next() % 10000));
		ActivityController<HospitalListActivity> l = Robolectric.buildActivity(HospitalListActivity.class).setup();
		ListView list = (ListView) l.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(list, name) >= 0);
		list.performItemClick(null, indexOf(list, name), 0);
		Intent open = shadowOf(l.get()).getNextStartedActivity();
		// The detail is keyed by orgId, the id server.add returned.
		assertEquals(id, open.getStringExtra("orgId"));
		l.pause().stop().destroy();

		ActivityController<HospitalDetailActivity> d = Robolectric.buildActivity(HospitalDetailActivity.class, open).setup();
		TextView shown = (TextView) d.get().findViewById(R.id.tvHospitalName);
		// The detail's name arrives with a load, hence the wait.
		TestApp.runUntil(() -> name.equals(shown.getText().toString()));
		d.pause().stop().destroy();
	}

	/** A hospital not rated yet (no level) is listed with the others. */
	@Test
	public void unratedHospitalIsListed() {
		String name = "新医院" + next();
		// This record has no level field at all.
		server.add("hospital", "org_name", name, "address", "中山路" + next(), "phone", "025-2");
		login(registerPerson("农户%s", "44" + next() % 10000));
		ActivityController<HospitalListActivity> l = Robolectric.buildActivity(HospitalListActivity.class).setup();
		ListView list = (ListView) l.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(list, name) >= 0);
		l.pause().stop().destroy();
	}

	/** The home's "type" extra decides owner or doctor: what it shows, and which records the record list asks for. */
	@Test
	public void treatmentHomeSwitchesOwnerAndDoctor() {
		login(registerPerson("农户%s", "45" + next() % 10000));
		ActivityController<TreatmentHomeActivity> owner = Robolectric.buildActivity(TreatmentHomeActivity.class,
				new Intent().putExtra("type", "0")).setup();
		// Type "0" writes isDoctor "0", shows the owner block and labels the record link 问诊记录.
		assertEquals("0", FrmDBService.getConfigValue("isDoctor"));
		assertEquals(View.VISIBLE, owner.get().findViewById(R.id.linOwner).getVisibility());
		assertEquals("问诊记录", ((TextView) owner.get().findViewById(R.id.tvRecord)).getText().toString());
		owner.pause().stop().destroy();

		ActivityController<TreatmentHomeActivity> doc = Robolectric.buildActivity(TreatmentHomeActivity.class,
				new Intent().putExtra("type", "1")).setup();
		// Type "1" writes isDoctor "1", hides the owner block and relabels the link, which still
		// opens TreatRecordActivity.
		assertEquals("1", FrmDBService.getConfigValue("isDoctor"));
		assertEquals(View.GONE, doc.get().findViewById(R.id.linOwner).getVisibility());
		TextView record = (TextView) doc.get().findViewById(R.id.tvRecord);
		assertEquals("接诊记录", record.getText().toString());
		record.performClick();
		assertEquals(TreatRecordActivity.class.getName(),
				shadowOf(doc.get()).getNextStartedActivity().getComponent().getClassName());
		doc.pause().stop().destroy();
	}

	// ------------------------------------------------------------------ rules and error paths

	/** Required fields stop the pet, consultation, bespoke and rating forms with their messages; nothing is sent. */
	@Test
	public void requiredFieldsStopBeforeSending() {
		login(registerPerson("农户%s", "46" + next() % 10000));
		// Counts taken before the forms, so the end can check that none of them sent anything.
		int pets = size("pet"), inquiries = size("inquiry"), bespokes = size("bespoke");

		ActivityController<AddPetActivity> p = Robolectric.buildActivity(AddPetActivity.class).setup();
		// Each submit reports the first missing field: name, then birthday, then kind; filling one
		// moves the message to the next.
		p.get().findViewById(R.id.tvSubmit).performClick();
		assertEquals("请输入动物名称", ShadowToast.getTextOfLatestToast());
		((EditText) p.get().findViewById(R.id.etName)).setText("小白");
		p.get().findViewById(R.id.tvSubmit).performClick();
		assertEquals("请选择动物生日", ShadowToast.getTextOfLatestToast());
		((TextView) p.get().findViewById(R.id.tvTime)).setText("2021-01-01");
		p.get().findViewById(R.id.tvSubmit).performClick();
		assertEquals("请选择动物种类", ShadowToast.getTextOfLatestToast());
		p.pause().stop().destroy();

		ActivityController<TreatRapidActivity> r = Robolectric.buildActivity(TreatRapidActivity.class).setup();
		// The consultation form checks the description first, then the pet choice.
		r.get().getNbBar().nbRightText.performClick();
		assertEquals("请详细描述畜牧病情", ShadowToast.getTextOfLatestToast());
		((EditText) r.get().findViewById(R.id.etDescribe)).setText("咳嗽");
		r.get().getNbBar().nbRightText.performClick();
		assertEquals("请选择畜禽品种", ShadowToast.getTextOfLatestToast());
		r.pause().stop().destroy();

		ActivityController<BespokeActivity> b = Robolectric.buildActivity(BespokeActivity.class,
				new Intent().putExtra("applyitemId", "x").putExtra("title", "t").putExtra("orgName", "o")).setup();
		b.get().findViewById(R.id.tvBespoke).performClick();
		assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());
		b.pause().stop().destroy();

		// The doctor extras are empty strings; with no level picked the form warns and stays open.
		ActivityController<TreatAccessActivity> a = Robolectric.buildActivity(TreatAccessActivity.class,
				new Intent().putExtra("recordId", "x").putExtra("doctorId", "").putExtra("doctorName", "")
						.putExtra("orgName", "")).setup();
		a.get().getNbBar().nbRightText.performClick();
		assertEquals("请对医生的服务进行满意度选择", ShadowToast.getTextOfLatestToast());
		assertFalse(a.get().isFinishing());
		a.pause().stop().destroy();

		// Lets any pending request finish before the counts are compared.
		idle();
		assertEquals(pets, size("pet"));
		assertEquals(inquiries, size("inquiry"));
		assertEquals(bespokes, size("bespoke"));
	}

	/** A consultation another doctor already took: taking it again shows the server's refusal and keeps its doctor. */
	@Test
	public void consultationTakenByAnotherDoctorIsRefused() {
		String owner = registerPerson("农户%s", "47" + next() % 10000);
		String first = registerPerson("农户%s", "47" + next() % 10000);
		String second = registerPerson("农户%s", "47" + next() % 10000);
		login(owner);
		savePet("阿福" + next());
		String petId = s(find("pet", "petuser_id", FrmDBService.getConfigValue("userId")), "pet_id");
		Task_SaveInquiry ask = new Task_SaveInquiry();
		ask.petId = petId;
		ask.describes = "跛行" + next();
		ask.inquiryType = "1";
		ask.img = new ArrayList<>();
		// The consultation is saved directly by the owner, so both doctors start from an untaken
		// case.
		ask.execute();
		String inquiry = s(find("inquiry", "describes", ask.describes), "inquiry_id");

		// both doctors have the consultation open; the first takes it, then the second taps "take"
		login(second);
		home("1");
		// The second doctor opens the detail while the case is untaken, so its take button is
		// visible and stays so.
		ActivityController<TreatRecordDetailActivity> late = Robolectric.buildActivity(TreatRecordDetailActivity.class,
				new Intent().putExtra("id", inquiry)).setup();
		View lateTake = late.get().findViewById(R.id.tvFunction1);
		TestApp.runUntil(() -> lateTake.getVisibility() == View.VISIBLE);
		// The login switches to the first doctor while the second doctor's screen stays open.
		login(first);
		ActivityController<TreatRecordDetailActivity> d = Robolectric.buildActivity(TreatRecordDetailActivity.class,
				new Intent().putExtra("id", inquiry)).setup();
		View take = d.get().findViewById(R.id.tvFunction1);
		TextView owner0 = (TextView) d.get().findViewById(R.id.tvXzName);
		TestApp.runUntil(() -> owner0.getText().length() > 0 && take.getVisibility() == View.VISIBLE);
		take.performClick();
		// After take succeeds the button is hidden.
		TestApp.runUntil(() -> take.getVisibility() == View.GONE);
		d.pause().stop().destroy();

		// Back as the second doctor, the stale take button is pressed; the server answers with the
		// refusal toast.
		login(second);
		lateTake.performClick();
		TestApp.runUntil(() -> "该问诊已被处理".equals(ShadowToast.getTextOfLatestToast()));
		late.pause().stop().destroy();
		// doctor_id still holds the first doctor's userId.
		assertEquals(s(find("user", "phone", first), "userId"), s(find("inquiry", "inquiry_id", inquiry), "doctor_id"));
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the treatment home as the "我的" menu does (type "0" owner, "1" doctor) and closes it. */
	private static void home(String type) {
		ActivityController<TreatmentHomeActivity> h = Robolectric.buildActivity(TreatmentHomeActivity.class,
				new Intent().putExtra("type", type)).setup();
		// Torn down at once; only the isDoctor value it writes to config is kept for the screens
		// opened after it.
		h.pause().stop().destroy();
	}

	/** Picks kind then type in PetChooseActivity as opened by AddPetActivity; returns its result. */
	private static Intent choose(Intent open, String kindName, String typeName) {
		ActivityController<PetChooseActivity> c = Robolectric.buildActivity(PetChooseActivity.class, open).setup();
		ListView list = (ListView) c.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> indexOf(list, kindName) >= 0);
		// Tapping a kind refills the same list with its types, so the wait is for the type name
		// before the second tap.
		list.performItemClick(null, indexOf(list, kindName), 0);
		TestApp.runUntil(() -> indexOf(list, typeName) >= 0);
		list.performItemClick(null, indexOf(list, typeName), 0);
		// After the type tap the picker finishes with its result already set.
		assertTrue(c.get().isFinishing());
		Intent result = shadowOf(c.get()).getResultIntent();
		c.pause().stop().destroy();
		return result;
	}

	/**
	 * Saves a pet for the logged-in user by running Task_SavePet directly, with an empty type id
	 * and a fixed birthday. Unless the result reports status true, the test fails with the task's
	 * result text as its message.
	 */
	private static void savePet(String name) {
		Task_SavePet t = new Task_SavePet();
		t.name = name;
		t.type_id = "";
		t.birthday = "2019-05-05";
		Object r = t.execute();
		assertTrue(String.valueOf(r), String.valueOf(r).contains("\"status\":\"true\""));
	}
}
