package com.cyberix.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberix.framing.component.comm.LinePathView;
import com.cyberix.newframing.actys.AddCertificateActivity;
import com.cyberix.newframing.actys.AddLiveStockActivity;
import com.cyberix.newframing.actys.AddProductionActivity;
import com.cyberix.newframing.actys.AddSignActivity;
import com.cyberix.newframing.actys.CertificateActivity;
import com.cyberix.newframing.actys.CertificateDetailActivity;
import com.cyberix.newframing.actys.EditPolluteActivity;
import com.cyberix.newframing.actys.LiveStockListActivity;
import com.cyberix.newframing.actys.PolluteListActivity;
import com.cyberix.newframing.actys.ProductionListActivity;
import com.cyberix.newframing.actys.SignatureActivity;
import com.cyberix.newframing.actys.FullWebViewActivity;
import com.cyberix.newframing.actys.NewYZMapActivity;
import com.cyberix.newframing.actys.StatisticsYZZTListActivity;
import com.cyberix.newframing.actys.XMManagerActivity;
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
 * A farm's records: livestock figures, production (harvest) entries, certificates with their
 * photo, the hand-written signature, pollution treatment; and the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmRecordsTest {

	private StandInServer server;
	private String orgId;
	/**
	 * Suffix that keeps this test's names distinct from other records on the server.
	 */
	private String u;

	@Before
	public void setUp() {
		server = TestApp.server();
		u = FarmSession.unique();
		// The area code is 41 followed by u; unlike the organisation tests, no area record is
		// added first.
		FarmSession.loginFarmHead("记录农场" + u, "41" + u);
		orgId = FrmDBService.getConfigValue("organizationId");
	}

	@Test
	public void livestockFiguresReportedFromTheListAreStoredAndShown() {
		// Seeded with 10 in stock and 2 out, so the list shows 存栏: 10 before the edit and 120 and
		// 30 after it.
		server.add("livestock", "organizationId", orgId, "type", "1", "name", "育肥猪", "liveNum", "10",
				"outNum", "2", "liveNoteNum", "4", "outNoteNum", "1", "yyNow", "2026", "mmNow", "12");
		// The extras match the seeded record's organisation and type.
		ActivityController<LiveStockListActivity> screen = Robolectric.buildActivity(LiveStockListActivity.class,
				new Intent().putExtra("orgId", orgId).putExtra("type", "1").putExtra("flag", "1")).setup();
		ListView list = screen.get().findViewById(R.id.listview);
		TestApp.runUntil(() -> FarmSession.rowOf(list, "存栏: 10") != null);
		// The row is found by its text, not its position, and passed in as the clicked view.
		list.performItemClick(FarmSession.rowOf(list, "育肥猪"), 0, 0);

		AddLiveStockActivity edit = Robolectric.buildActivity(AddLiveStockActivity.class,
				shadowOf(screen.get()).getNextStartedActivity()).setup().get();
		// For type 1 the edit screen labels the sub-count 其中（三元猪）.
		assertEquals("其中（三元猪）", ((TextView) edit.findViewById(R.id.tvOther)).getText().toString());
		((EditText) edit.findViewById(R.id.etLiveNum)).setText("120");
		((EditText) edit.findViewById(R.id.etOutNum)).setText("30");
		edit.findViewById(R.id.btnPub).performClick();
		TestApp.runUntil(edit::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		TestApp.settle();
		// TestApp.settle runs first; on the resume the list is expected to reload and show the new
		// figures.
		screen.pause().resume();
		TestApp.runUntil(() -> FarmSession.rowOf(list, "存栏: 120") != null);
		assertNotNull(FarmSession.rowOf(list, "出栏: 30"));
	}

	@Test
	public void livestockManagementTilesOpenTheirScreensOnTheAppsServer() {
		XMManagerActivity menu = Robolectric.buildActivity(XMManagerActivity.class).setup().get();
		menu.findViewById(R.id.linYzsj).performClick();
		// Each tap's intent is taken with getNextStartedActivity before the next tap, so each
		// assertion sees the intent of its own tile.
		Intent page = shadowOf(menu).getNextStartedActivity();
		assertEquals(FullWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.url() + "/web/breedRight.html", page.getStringExtra("url"));
		menu.findViewById(R.id.linYzzt).performClick();
		assertEquals(StatisticsYZZTListActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.linXmfb).performClick();
		assertEquals(NewYZMapActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void productionEntryIsAddedListedUpdatedAndDeleted() {
		ActivityController<ProductionListActivity> screen = Robolectric.buildActivity(ProductionListActivity.class,
				new Intent().putExtra("orgId", orgId)).setup();
		ProductionListActivity list = screen.get();
		((BaseActivity) list).getNbBar().nbRightText.performClick();
		// The add screen is opened through the navigation bar's right text and built from the
		// intent that starts.
		AddProductionActivity add = Robolectric.buildActivity(AddProductionActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// Stage index 1 is shown as 秋收秋种 and stored as type 2.
		FarmSession.pick(add.findViewById(R.id.spStage), 1);
		((EditText) add.findViewById(R.id.etKind)).setText("小麦" + u);
		((EditText) add.findViewById(R.id.etScale)).setText("50");
		((EditText) add.findViewById(R.id.etYield)).setText("25000");
		add.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(add::isFinishing);

		TestApp.settle();
		screen.pause().resume();
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> FarmSession.rowOf(rows, "小麦" + u) != null);
		// The row text carries the stage name.
		assertTrue(FarmSession.text(FarmSession.rowOf(rows, "小麦" + u)).contains("秋收秋种"));

		rows.performItemClick(FarmSession.rowOf(rows, "小麦" + u), 0, 0);
		Intent toEdit = shadowOf(list).getNextStartedActivity();
		// toEdit is kept and used again later to open the same entry for deletion.
		AddProductionActivity edit = Robolectric.buildActivity(AddProductionActivity.class, toEdit).setup().get();
		assertEquals("秋收秋种", ((TextView) edit.findViewById(R.id.spStage)).getText().toString());
		((EditText) edit.findViewById(R.id.etScale)).setText("60");
		edit.findViewById(R.id.tvSave).performClick();
		TestApp.runUntil(edit::isFinishing);
		JsonObject stored = FarmSession.only(server.records("harvest"), "name", "小麦" + u);
		// The scale field is stored as area, so 60 entered gives 60 stored.
		assertEquals("60", stored.get("area").getAsString());
		assertEquals("2", stored.get("type").getAsString());

		// A new screen from the same intent performs the delete; afterwards no harvest record
		// contains the kind.
		AddProductionActivity del = Robolectric.buildActivity(AddProductionActivity.class, toEdit).setup().get();
		del.findViewById(R.id.tvDelete).performClick();
		TestApp.runUntil(del::isFinishing);
		assertFalse(server.records("harvest").contains("小麦" + u));
	}

	@Test
	public void productionNeedsStageKindAndAreaBeforeAnythingIsSent() {
		// The checks run in the order stage, kind, area, and each press shows only the first
		// failing one.
		AddProductionActivity add = Robolectric.buildActivity(AddProductionActivity.class,
				new Intent().putExtra("orgId", orgId)).setup().get();
		String before = server.records("harvest");
		add.findViewById(R.id.tvSave).performClick();
		assertEquals("请选择农事阶段", ShadowToast.getTextOfLatestToast());
		FarmSession.pick(add.findViewById(R.id.spStage), 0);
		add.findViewById(R.id.tvSave).performClick();
		assertEquals("请输入经营品种", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etKind)).setText("玉米");
		add.findViewById(R.id.tvSave).performClick();
		assertEquals("请输入面积", ShadowToast.getTextOfLatestToast());
		TestApp.runUntil(() -> true);
		// After the refusals the form is still open and the harvest records match the snapshot
		// taken earlier.
		assertFalse(add.isFinishing());
		assertEquals(before, server.records("harvest"));
	}

	@Test
	public void certificateWithItsPhotoIsSavedListedAndOpens() throws Exception {
		ActivityController<CertificateActivity> screen = Robolectric.buildActivity(CertificateActivity.class).setup();
		CertificateActivity certs = screen.get();
		((BaseActivity) certs).onNBRight();
		// onNBRight is called directly to open the add screen, which is built from the resulting
		// intent.
		AddCertificateActivity add = Robolectric.buildActivity(AddCertificateActivity.class,
				shadowOf(certs).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.etCertName)).setText("兽医资格证" + u);
		((EditText) add.findViewById(R.id.etCertNo)).setText("NO" + u);
		add.findViewById(R.id.tvSubmit).performClick();
		// With name and number filled in, the missing photo is the remaining refusal.
		assertEquals("请输入上传证书照片!", ShadowToast.getTextOfLatestToast());

		// Granted only here, after the photo check, because this file's setUp does not grant it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		ImageView photo = add.findViewById(R.id.ivCert);
		photo.performClick();
		FarmSession.takePicture(add);
		// the sheet offers 查看/删除 once the photo is uploaded
		TestApp.runUntil(() -> {
			// Each try opens the sheet, reads its first item and dismisses the dialog so sheets do
			// not stack up; the loop ends once the first item reads 查看.
			photo.performClick();
			String first = ((TextView) FarmSession.sheetItem(0)).getText().toString();
			ShadowDialog.getLatestDialog().dismiss();
			return "查看".equals(first);
		});

		add.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(add::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JsonObject stored = FarmSession.only(server.records("diploma"), "diplomaName", "兽医资格证" + u);
		String url = stored.get("diplomaUrl").getAsString();
		// Certificate photos are stored under /qiniu/image/icon_ on the server.
		assertTrue(url, url.startsWith(server.url() + "/qiniu/image/icon_"));
		assertTrue(FarmSession.fetch(url) > 0);

		TestApp.settle();
		screen.pause().resume();
		ListView list = certs.findViewById(R.id.listview);
		TestApp.runUntil(() -> FarmSession.rowOf(list, "兽医资格证" + u) != null);
		list.performItemClick(FarmSession.rowOf(list, "兽医资格证" + u), 0, 0);
		CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class,
				shadowOf(certs).getNextStartedActivity()).setup().get();
		// The certificate number may appear anywhere in the detail screen's text.
		assertTrue(TestApp.screenText(detail).contains("NO" + u));
	}

	@Test
	public void albumPhotoTheGalleryGivesNoPathForLeavesTheFormOpen() {
		AddCertificateActivity add = Robolectric.buildActivity(AddCertificateActivity.class).setup().get();
		add.findViewById(R.id.ivCert).performClick();
		// A gallery result with no file path must leave the form open.
		FarmSession.albumPictureWithoutPath(add);
		assertFalse(add.isFinishing());
	}

	@Test
	public void certificateNeedsNameAndNumber() {
		AddCertificateActivity add = Robolectric.buildActivity(AddCertificateActivity.class).setup().get();
		add.findViewById(R.id.tvSubmit).performClick();
		assertEquals("请输入证书名称!", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etCertName)).setText("证书");
		add.findViewById(R.id.tvSubmit).performClick();
		assertEquals("请输入证书编号!", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void signatureDrawnSavedUploadedListedAndDeleted() throws Exception {
		// The signed-in user's id; the add screen must receive it, and the stored signature is
		// found by it.
		String userId = FrmDBService.getConfigValue("userId");
		ActivityController<SignatureActivity> screen = Robolectric.buildActivity(SignatureActivity.class).setup();
		SignatureActivity signs = screen.get();
		((BaseActivity) signs).onNBRight();
		Intent toAdd = shadowOf(signs).getNextStartedActivity();
		assertEquals(userId, toAdd.getStringExtra("userId"));
		AddSignActivity add = Robolectric.buildActivity(AddSignActivity.class, toAdd).setup().get();

		add.findViewById(R.id.save).performClick();
		// Saving an untouched pad is refused.
		assertEquals("您没有签名~", ShadowToast.getTextOfLatestToast());
		LinePathView pad = add.findViewById(R.id.view);
		// Gives the pad a 400 by 200 size so that every stroke point lies inside it.
		pad.layout(0, 0, 400, 200);
		long t = SystemClock.uptimeMillis();
		// One stroke: down at (20, 20), moves to (120, 90) and (250, 40), up at (250, 40), each
		// event 10 ms after the one before and all sharing the same down time.
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 40, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 250, 40, 0));
		add.findViewById(R.id.save).performClick();
		TestApp.runUntil(add::isFinishing);
		// The add screen hands RESULT_OK back to the list.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		JsonObject stored = FarmSession.only(server.records("sign"), "userId", userId);
		String url = stored.get("signUrl").getAsString();
		assertTrue(url, url.startsWith(server.url() + "/qiniu/image/"));
		assertTrue(FarmSession.fetch(url) > 0);
		TestApp.settle();
		screen.pause().resume();
		ListView list = signs.findViewById(R.id.listview);
		// After the reload, the list holds only the new signature.
		TestApp.runUntil(() -> list.getAdapter().getCount() == 1);

		// a signature not yet used can be deleted (the list reloads from the server)
		list.getAdapter().getView(0, null, list).findViewById(R.id.clear).performClick();
		// The delete button is clicked on a view made by the adapter's getView, not on an
		// on-screen row; the count falling to 0 shows the list reloaded from the server.
		TestApp.runUntil(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void albumCardTheGalleryGivesNoPathForLeavesTheEditOpen() {
		// The stock is seeded with an empty publicityCard.
		String stockId = server.add("orgstock", "organizationId", orgId, "type", "生猪" + u, "clean", "1",
				"sewageU", "1", "fecesU", "1", "publicityCard", "");
		EditPolluteActivity edit = Robolectric.buildActivity(EditPolluteActivity.class, new Intent().putExtra("stockId", stockId)
				.putExtra("orgId", orgId).putExtra("typeName", "生猪" + u)).setup().get();
		TestApp.settle();
		edit.findViewById(R.id.ivCard).performClick();
		FarmSession.albumPictureWithoutPath(edit);
		assertFalse(edit.isFinishing());
	}

	@Test
	public void pollutionTreatmentChosenForAStockIsStoredAndListed() {
		// Seeded with sewageU and clean at 1; the edit changes both, and the stored values are
		// compared afterwards.
		String stockId = server.add("orgstock", "organizationId", orgId, "type", "生猪" + u, "clean", "1",
				"sewageU", "1", "fecesU", "1", "publicityCard", "");
		ActivityController<PolluteListActivity> screen = Robolectric.buildActivity(PolluteListActivity.class,
				new Intent().putExtra("orgId", orgId).putExtra("tag", "1")).setup();
		PolluteListActivity list = screen.get();
		ListView rows = list.findViewById(R.id.listview);
		TestApp.runUntil(() -> FarmSession.rowOf(rows, "生猪" + u) != null);
		rows.performItemClick(FarmSession.rowOf(rows, "生猪" + u), 0, 0);
		Intent toEdit = shadowOf(list).getNextStartedActivity();
		// The edit intent carries the seeded record's stock id.
		assertEquals(stockId, toEdit.getStringExtra("stockId"));
		EditPolluteActivity edit = Robolectric.buildActivity(EditPolluteActivity.class, toEdit).setup().get();
		// Index 2 of spSewageU is stored as 3, and index 1 of spClean as 2.
		FarmSession.pick(edit.findViewById(R.id.spSewageU), 2);
		FarmSession.pick(edit.findViewById(R.id.spClean), 1);
		edit.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(edit::isFinishing);
		JsonObject stored = FarmSession.only(server.records("orgstock"), "stockId", stockId);
		assertEquals("3", stored.get("sewageU").getAsString());
		assertEquals("2", stored.get("clean").getAsString());

		TestApp.settle();
		screen.pause().resume();
		// After the resume, the row must show the new sewage value 3.
		TestApp.runUntil(() -> FarmSession.text(FarmSession.rowOf(rows, "生猪" + u)).contains("污水处理：  3"));
	}
}
