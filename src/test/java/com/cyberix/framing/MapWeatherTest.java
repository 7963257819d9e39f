/*
 * Robolectric tests of the map and weather screens against the server from TestApp.server(). Each
 * test registers and authorises farms or adds records through the FarmSession and StatisticsTest
 * helpers, then logs in and builds a screen. It then polls with TestApp.runUntil until the map's
 * overlays or a view's text reflect the server's answer. Markers are found by their title, whose
 * leading id and type fields tie them to records, and taps on markers and info windows are checked
 * through the intent they start. TestApp.settle lets late answers land before a second action,
 * since a screen may still be loading.
 */
package com.cyberix.framing;

import static com.cyberix.framing.FarmSession.login;
import static com.cyberix.framing.FarmSession.registerFarm;
import static com.cyberix.framing.StatisticsTest.authorise;
import static com.cyberix.framing.StatisticsTest.county;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cyberix.newframing.actys.FarmMapActivity;
import com.cyberix.newframing.actys.NewIndustryMapActivity;
import com.cyberix.newframing.actys.NewNCDetailActivity;
import com.cyberix.newframing.actys.NewYZDetail2Activity;
import com.cyberix.newframing.actys.NewYZDetailActivity;
import com.cyberix.newframing.actys.NewYZMapActivity;
import com.cyberix.newframing.actys.PubWeatherActivity;
import com.cyberix.newframing.actys.SearchMapActivity;
import com.cyberix.newframing.actys.WeatherMapActivity;
import com.cyberix.newframing.actys.WebUrlWebViewActivity;
import com.cyberix.newframing.frgs.FarmMainAppFragment;
import com.cyberix.newframing.frgs.FarmServiceFragment;
import com.cyberix.newframing.task.Task_Save;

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
 * Maps and weather: the markers the map screens put on the (stand-in) Baidu map come from the
 * server's records and a tap on them opens what the app opens; the weather blocks show what the
 * weather services answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MapWeatherTest {

	/**
	 * Set before each test by setUp.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
	}

	/**
	 * Every map screen here holds its MapView under R.id.map.
	 */
	private static BaiduMap map(Activity activity) {
		return ((MapView) activity.findViewById(R.id.map)).getMap();
	}

	/** The marker of the map whose title starts with prefix, or null. */
	private static Marker marker(BaiduMap map, String prefix) {
		for (Overlay o : map.getOverlays()) {
			// Overlays without a title are skipped, so startsWith never runs on null.
			if (o instanceof Marker && ((Marker) o).getTitle() != null && ((Marker) o).getTitle().startsWith(prefix)) {
				return (Marker) o;
			}
		}
		return null;
	}

	/** How many markers of the map stand at the point. */
	private static int markersAt(BaiduMap map, double latitude, double longitude) {
		int at = 0;
		for (Overlay o : map.getOverlays()) {
			// Positions are compared exactly, so the coordinates passed in must be the same
			// literals the records were added with.
			if (o instanceof Marker && ((Marker) o).getPosition().latitude == latitude && ((Marker) o).getPosition().longitude == longitude) {
				at++;
			}
		}
		return at;
	}

	/** The map screen's search (SearchMapActivity) for the keyword, its answer handed back to the map. */
	private static void searchTheMap(Activity screen, String keyword) {
		screen.findViewById(R.id.ivSearch).performClick();
		// The map starts the search for a result, so the intent is taken from the for-result queue
		// and later passed back as the request in receiveResult.
		Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
		// Robolectric does not launch a started activity, so the search screen is built by hand
		// from that intent.
		SearchMapActivity search = Robolectric.buildActivity(SearchMapActivity.class, ask).setup().get();
		((EditText) search.findViewById(R.id.etKeyWord)).setText(keyword);
		search.findViewById(R.id.btSearch).performClick();
		// Hands the search's result code and data back to the map as if the search had returned.
		shadowOf(screen).receiveResult(ask, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	@Test
	public void industryMapMarksTheAreaFarmsAndOpensTheirDetail() {
		// StatisticsTest.seq suffixes every name, so these records do not collide with those of
		// other tests.
		String kind = server.add("kind", "kindName", "稻麦" + StatisticsTest.seq);
		String area = county("地图县" + StatisticsTest.seq);
		String name = "地图农场" + StatisticsTest.seq;
		String me = registerFarm("负责人%s", area, name, kind);
		// The second argument is the farm's scale and the last two its latitude and longitude. The
		// returned organisation id is the first field of the farm's marker title.
		String orgId = authorise(me, "80", "32.45", "119.92");
		// Prefixing '1' gives a different area code, so this farm must stay off the map of the
		// logged-in user's area.
		String away = registerFarm("负责人%s", "1" + area, "别县农场" + StatisticsTest.seq, kind);
		String awayId = authorise(away, "80", "31.10", "118.50");
		login(me);

		NewIndustryMapActivity screen = Robolectric.buildActivity(NewIndustryMapActivity.class).setup().get();
		BaiduMap map = map(screen);
		TestApp.runUntil(() -> marker(map, orgId + ";") != null);
		Marker farm = marker(map, orgId + ";");
		// Titles read id;type;name. Farms carry type 2 here, while the gov and service
		// organisations below carry 1 and 0.
		assertEquals(orgId + ";2;" + name, farm.getTitle());
		assertEquals(32.45, farm.getPosition().latitude, 1e-9);
		assertEquals(119.92, farm.getPosition().longitude, 1e-9);
		assertNull("a farm of another area is not on the map", marker(map, awayId + ";"));

		// Clicking the marker opens its info window, and clicking the window starts the detail
		// screen with the marker's organisation id.
		map.clickMarker(farm);
		assertNotNull(map.getInfoWindow());
		map.clickInfoWindow();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewNCDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orgId, next.getStringExtra("orgId"));
	}

	@Test
	public void industryMapTabsShowTheirOwnKindAndTheScaleRangeDropsFarms() {
		long n = StatisticsTest.seq;
		String kind = server.add("kind", "kindName", "果蔬" + n);
		String area = county("分类县" + n);
		String me = registerFarm("负责人%s", area, "小农场" + n, kind);
		// Scales of 60 and 150 put one farm below and one inside the 100-200 range used at the
		// end.
		String small = authorise(me, "60", "32.40", "119.90");
		String big = authorise(registerFarm("负责人%s", area, "大农场" + n, kind), "150", "32.41", "119.91");
		// Organisations of type 1 and type 0 appear under the gov tab and the service tab, with
		// that type in their marker titles.
		String gov = server.add("org", "orgName", "农业局" + n, "type", "1", "areaCode", area, "latitude", "32.42", "longitude", "119.92");
		String service = server.add("org", "orgName", "农机社" + n, "type", "0", "areaCode", area, "latitude", "32.43", "longitude", "119.93");
		login(me);

		NewIndustryMapActivity screen = Robolectric.buildActivity(NewIndustryMapActivity.class).setup().get();
		BaiduMap map = map(screen);
		TestApp.runUntil(() -> marker(map, small + ";") != null && marker(map, big + ";") != null);
		// Settling first stops a late start-up answer from redrawing the farm markers after the
		// tab switch.
		TestApp.settle();
		screen.findViewById(R.id.tvGov).performClick();
		TestApp.runUntil(() -> marker(map, gov + ";") != null);
		assertEquals(gov + ";1;农业局" + n, marker(map, gov + ";").getTitle());
		// A tab replaces the markers rather than adding to them, so the farm marker is gone.
		assertNull(marker(map, small + ";"));
		screen.findViewById(R.id.tvService).performClick();
		TestApp.runUntil(() -> marker(map, service + ";") != null);
		assertEquals(service + ";0;农机社" + n, marker(map, service + ";").getTitle());
		assertNull(marker(map, gov + ";"));
		screen.findViewById(R.id.tvFarm).performClick();
		TestApp.runUntil(() -> marker(map, small + ";") != null);

		// the scale list's "100-200" drops the 60-mu farm
		screen.findViewById(R.id.linScale).performClick();
		((ListView) StatisticsTest.popup().getContentView().findViewById(R.id.listview)).performItemClick(null, 2, 2);
		TestApp.runUntil(() -> marker(map, small + ";") == null);
		assertNotNull(marker(map, big + ";"));
	}

	@Test
	public void industryMapSearchKeepsTheNamedFarmOnly() {
		String kind = server.add("kind", "kindName", "茶叶" + StatisticsTest.seq);
		String area = county("搜索县" + StatisticsTest.seq);
		String tea = "茶园农场" + StatisticsTest.seq;
		String me = registerFarm("负责人%s", area, tea, kind);
		String teaId = authorise(me, "30", "30.25", "120.15");
		String other = registerFarm("负责人%s", area, "桑园农场" + StatisticsTest.seq, kind);
		String otherId = authorise(other, "30", "30.26", "120.16");
		login(me);

		NewIndustryMapActivity screen = Robolectric.buildActivity(NewIndustryMapActivity.class).setup().get();
		BaiduMap map = map(screen);
		TestApp.runUntil(() -> marker(map, teaId + ";") != null && marker(map, otherId + ";") != null);
		// the screen loads twice at start (onCreate, then the first map move): let the second answer land
		TestApp.settle();

		screen.findViewById(R.id.ivSearch).performClick();
		Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The search is a separate activity started for a result.
		assertEquals(SearchMapActivity.class.getName(), ask.getComponent().getClassName());
		SearchMapActivity search = Robolectric.buildActivity(SearchMapActivity.class, ask).setup().get();
		((EditText) search.findViewById(R.id.etKeyWord)).setText(tea);
		search.findViewById(R.id.btSearch).performClick();
		// The search finishes itself once the keyword is sent, leaving its result for the map.
		assertTrue(search.isFinishing());
		shadowOf(screen).receiveResult(ask, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

		// Both conditions are awaited, since the map redraws from an asynchronous answer: the
		// other farm removed and the named one kept.
		TestApp.runUntil(() -> marker(map, otherId + ";") == null && marker(map, teaId + ";") != null);
		// the first found farm gets its info window at once
		assertNotNull(map.getInfoWindow());
		// The open window belongs to the found farm, so the detail intent carries its id.
		map.clickInfoWindow();
		assertEquals(teaId, shadowOf(screen).getNextStartedActivity().getStringExtra("orgId"));
	}

	@Test
	public void industryMapDrawsEachFarmOnceAndSurvivesASearchWithoutMatch() {
		String kind = server.add("kind", "kindName", "花卉" + StatisticsTest.seq);
		String me = registerFarm("负责人%s", county("空搜县" + StatisticsTest.seq), "花卉农场" + StatisticsTest.seq, kind);
		String orgId = authorise(me, "30", "30.35", "120.35");
		login(me);

		NewIndustryMapActivity screen = Robolectric.buildActivity(NewIndustryMapActivity.class).setup().get();
		BaiduMap map = map(screen);
		TestApp.runUntil(() -> marker(map, orgId + ";") != null);
		TestApp.settle();
		// Counting markers at the farm's coordinates catches a marker drawn a second time by the
		// second start-up load.
		assertEquals("one marker per farm", 1, markersAt(map, 30.35, 120.35));

		// A keyword that matches no farm should empty the map without finishing the screen.
		searchTheMap(screen, "无此农场" + StatisticsTest.seq);
		TestApp.runUntil(() -> marker(map, orgId + ";") == null);
		TestApp.settle();
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void farmMapMarksServiceRequestsAtTheirFarm() {
		String area = county("抢单县" + StatisticsTest.seq);
		String me = registerFarm("负责人%s", area, "求助农场" + StatisticsTest.seq, server.add("kind", "kindName", "蔬菜" + StatisticsTest.seq));
		authorise(me, "20", "33.01", "120.02");
		login(me);
		// the farm asks for help through the app's publish task
		Task_Save save = new Task_Save();
		save.title = "急需收割机" + StatisticsTest.seq;
		save.content = "三十亩小麦待收";
		save.servicetype = "";
		save.servicecode = "";
		save.imgFiles = "";
		save.roundFiles = "";
		save.zf = "0";
		save.sh = "1";
		save.zj = "0";
		// The new supply id is read from the answer's data object through FarmSession.data.
		String supplyId = FarmSession.data(save.execute()).get("supplyId").getAsString();

		FarmMapActivity screen = Robolectric.buildActivity(FarmMapActivity.class).setup().get();
		BaiduMap map = map(screen);
		// The request's marker title starts with its supply id, so that prefix finds it.
		TestApp.runUntil(() -> marker(map, supplyId) != null);
		Marker help = marker(map, supplyId);
		// The marker stands at the publishing farm's position, given to authorise above.
		assertEquals(33.01, help.getPosition().latitude, 1e-9);
		// Only the shape of the count line is checked, since requests from other tests may also be
		// counted.
		assertTrue(((TextView) screen.findViewById(R.id.tvCount)).getText().toString().matches("为您查找到\\d+条求助"));

		map.clickMarker(help);
		map.clickInfoWindow();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebUrlWebViewActivity.class.getName(), next.getComponent().getClassName());
		// The info window opens the request's web page, whose url carries the supply id followed
		// by a user id.
		assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("/supply/view.html?supplyid=" + supplyId + "&userid="));
	}

	@Test
	public void weatherMapShowsTheStationsOfTheUsersArea() {
		String area = county("气象县" + StatisticsTest.seq);
		login(registerFarm("负责人%s", area, "看天农场" + StatisticsTest.seq, server.add("kind", "kindName", "花卉" + StatisticsTest.seq)));
		// weather stations and their readings come from the weather service, not from the app
		server.add("station", "station_Name", "东站", "areaCode", area + "001", "lat", "32.40", "lon", "119.90", "tEM", "18.5",
				"pRE_1h", "1.2", "wIN_D_Avg_10mi", "东北", "wIN_S_Avg_10mi", "3.4");
		// Prefixing '1' puts this station outside the user's area. Its reading of 9 would give a
		// title starting 温度：9℃, which must not appear.
		server.add("station", "station_Name", "外县站", "areaCode", "1" + area, "lat", "31.00", "lon", "118.00", "tEM", "9",
				"pRE_1h", "无", "wIN_D_Avg_10mi", "西", "wIN_S_Avg_10mi", "1");

		WeatherMapActivity screen = Robolectric.buildActivity(WeatherMapActivity.class).setup().get();
		BaiduMap map = map(screen);
		// Station markers are titled with their reading, so this prefix finds any station.
		TestApp.runUntil(() -> marker(map, "温度：") != null);
		Marker station = marker(map, "温度：");
		// The four lines come from tEM, pRE_1h, wIN_D_Avg_10mi and wIN_S_Avg_10mi with units
		// appended: 18.5 becomes 18.5℃, 1.2 becomes 1.2mm, and 3.4 becomes 3.4m/s.
		assertEquals("温度：18.5℃\n降水：1.2mm\n风向：东北\n风力：3.4m/s", station.getTitle());
		assertNull(marker(map, "温度：9℃"));
		map.clickMarker(station);
		assertNotNull(map.getInfoWindow());
	}

	@Test
	public void weatherBlocksShowTheLiveAndTheForecastWeather() {
		// The last five values are tomorrow's forecast: 小雨, 15, 24, 北风 and 2级 become 明天 小雨 15℃-24℃
		// 北风 2级 in the next-day line.
		server.setLiveWeather("21", "多云", "东南风", "3级", "无", "今天多云转晴", "小雨", "15", "24", "北风", "2级");
		server.setWeather("泰州市", "多云", "东南风3级", "24 ~ 15℃", "天气舒适，宜穿薄外套");
		// A plain Activity hosts the fragments, so they are tested apart from the app's own tab
		// screens.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		FarmMainAppFragment home = new FarmMainAppFragment();
		// commitNow attaches the fragment synchronously, so getView returns its view on the next
		// line.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
		TextView liveTemp = home.getView().findViewById(R.id.tvTemp);
		TestApp.runUntil(() -> "21℃".equals(liveTemp.getText().toString()));
		assertEquals("降水量：无", ((TextView) home.getView().findViewById(R.id.tvWater)).getText().toString());
		assertEquals("明天 小雨 15℃-24℃ 北风 2级", ((TextView) home.getView().findViewById(R.id.tvNextDay)).getText().toString());

		// the service tab shows the stored live weather with the forecast's advice
		FarmServiceFragment service = new FarmServiceFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, service).commitNow();
		TextView advice = service.getView().findViewById(R.id.tvWeatherInfo);
		// The advice text is the last value given to setWeather above.
		TestApp.runUntil(() -> "天气舒适，宜穿薄外套".equals(advice.getText().toString()));
		assertEquals("21℃", ((TextView) service.getView().findViewById(R.id.tvTemp)).getText().toString());
		assertEquals("多云", ((TextView) service.getView().findViewById(R.id.tvWeather)).getText().toString());
	}

	@Test
	public void disasterReportNeedsAPictureTheCropAndTheDegree() {
		login(registerFarm("负责人%s", county("灾情县" + StatisticsTest.seq), "受灾农场" + StatisticsTest.seq,
				server.add("kind", "kindName", "棉花" + StatisticsTest.seq)));
		// A snapshot of the stored reports, compared afterwards to show nothing was sent.
		String before = server.records("disaster");
		// no photo picked (the selection is static: start from an empty one)
		com.cyberix.photo.action.SelectPhotosAction.clearCach();
		PubWeatherActivity screen = Robolectric.buildActivity(PubWeatherActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.etContent)).setText("冰雹打坏大棚");
		// Crop and degree are both chosen, so the missing photo is the only gap left.
		screen.findViewById(R.id.tvZzy).performClick();
		screen.findViewById(R.id.tvSevere).performClick();
		screen.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请上传照片或视频", ShadowToast.getTextOfLatestToast());
		TestApp.runUntil(() -> true);
		assertEquals(before, server.records("disaster"));
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void livestockMapMarksTheRegisteredFarmsAndOpensTheirRecord() {
		long n = StatisticsTest.seq;
		String area = county("畜牧地图县" + n);
		login(registerFarm("负责人%s", area, "看图农场" + n, server.add("kind", "kindName", "畜禽" + n)));
		// the livestock register (with positions) is an outside record
		String cow = "奶牛场" + n;
		// The enterprise record, type 2. Under the enterprise tab its marker title starts with
		// orgId;2;.
		String orgId = server.add("org", "orgName", cow, "type", "2", "kindId", "2", "areaCode", area, "latitude", "32.12", "longitude", "119.42");
		// area + "005" lies inside the user's area, so this record shows. Its stock id becomes the
		// second field of the marker title.
		String stock = server.add("orgstock", "organizationId", orgId, "organizationName", cow, "areaCode", area + "005",
				"latitude", "32.10", "longitude", "119.40", "liveStock", "120", "person", "李场长");
		// "1" + area lies outside the user's area, so this record must stay off the map.
		String far = server.add("orgstock", "organizationId", orgId, "organizationName", "外县牛场" + n, "areaCode", "1" + area,
				"latitude", "31.10", "longitude", "118.40", "liveStock", "80");
		// The same area with 900 head, the record that the 100-200 scale must drop.
		String big = server.add("orgstock", "organizationId", orgId, "organizationName", cow, "areaCode", area + "006",
				"latitude", "32.20", "longitude", "119.50", "liveStock", "900");

		NewYZMapActivity screen = Robolectric.buildActivity(NewYZMapActivity.class).setup().get();
		BaiduMap map = map(screen);
		TestApp.runUntil(() -> marker(map, orgId + ";" + stock + ";") != null);
		Marker farm = marker(map, orgId + ";" + stock + ";");
		assertEquals(orgId + ";" + stock + ";" + cow, farm.getTitle());
		assertEquals(119.40, farm.getPosition().longitude, 1e-9);
		assertNull(marker(map, orgId + ";" + far + ";"));
		map.clickMarker(farm);
		map.clickInfoWindow();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewYZDetail2Activity.class.getName(), next.getComponent().getClassName());
		// The livestock detail is keyed by the stock record, not the organisation.
		assertEquals(stock, next.getStringExtra("stockId"));

		// a scale of 100 to 200 head typed in and confirmed keeps the 120-head record only
		assertNotNull(marker(map, orgId + ";" + big + ";"));
		TestApp.settle();
		screen.findViewById(R.id.linScale).performClick();
		// The scale popup is read from the application's latest popup window, because a popup
		// lives in its own window rather than in the screen's view tree.
		View scale = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) scale.findViewById(R.id.etMinScale)).setText("100");
		((EditText) scale.findViewById(R.id.etMaxScale)).setText("200");
		// Confirming with min 100 and max 200 keeps the 120-head record and drops the 900-head
		// one.
		scale.findViewById(R.id.tvSubmit).performClick();
		TestApp.runUntil(() -> marker(map, orgId + ";" + big + ";") == null);
		assertNotNull(marker(map, orgId + ";" + stock + ";"));

		// the enterprise tab shows the enterprises instead, the stock tab the farms again
		TestApp.settle();
		screen.findViewById(R.id.tvQy).performClick();
		// Enterprise markers carry the org id and type 2 instead of a stock id.
		TestApp.runUntil(() -> marker(map, orgId + ";2;") != null);
		assertNull(marker(map, orgId + ";" + stock + ";"));
		map.clickMarker(marker(map, orgId + ";2;"));
		map.clickInfoWindow();
		assertEquals(NewYZDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Switching back to the stock tab must bring the stock markers back.
		screen.findViewById(R.id.tvPz).performClick();
		TestApp.runUntil(() -> marker(map, orgId + ";" + stock + ";") != null);
	}

	@Test
	public void livestockMapDrawsEachFarmOnceAndSurvivesASearchWithoutMatch() {
		long n = StatisticsTest.seq;
		String area = county("空搜牧县" + n);
		login(registerFarm("负责人%s", area, "空搜牧场" + n, server.add("kind", "kindName", "羊" + n)));
		String orgId = server.add("org", "orgName", "羊场" + n, "type", "2", "areaCode", area, "latitude", "32.32", "longitude", "119.32");
		String stock = server.add("orgstock", "organizationId", orgId, "organizationName", "羊场" + n, "areaCode", area + "005",
				"latitude", "32.30", "longitude", "119.30", "liveStock", "150");

		NewYZMapActivity screen = Robolectric.buildActivity(NewYZMapActivity.class).setup().get();
		BaiduMap map = map(screen);
		TestApp.runUntil(() -> marker(map, orgId + ";" + stock + ";") != null);
		TestApp.settle();
		// The marker is counted at the stock record's own coordinates, which differ from the
		// organisation's 32.32, 119.32.
		assertEquals("one marker per farm", 1, markersAt(map, 32.30, 119.30));

		searchTheMap(screen, "无此牧场" + n);
		TestApp.runUntil(() -> marker(map, orgId + ";" + stock + ";") == null);
		TestApp.settle();
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void disasterReportWithAPhotoIsStored() throws Exception {
		login(registerFarm("负责人%s", county("报灾县" + StatisticsTest.seq), "报灾农场" + StatisticsTest.seq,
				server.add("kind", "kindName", "油菜" + StatisticsTest.seq)));
		// Kept as a controller so the lifecycle can be run down at the end.
		ActivityController<PubWeatherActivity> form = Robolectric.buildActivity(PubWeatherActivity.class).setup();
		PubWeatherActivity screen = form.get();
		// the photo album screen leaves the picked photo in the shared selection
		java.io.File photo = java.io.File.createTempFile("hail", ".jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		com.cyberix.photo.model.ImageItem item = new com.cyberix.photo.model.ImageItem();
		item.imagePath = photo.getPath();
		// Adding to the static list directly stands in for picking the photo in the album screen.
		com.cyberix.photo.action.SelectPhotosAction.tempSelectBitmap.add(item);
		String content = "冰雹打坏大棚" + StatisticsTest.seq;
		((EditText) screen.findViewById(R.id.etContent)).setText(content);
		screen.findViewById(R.id.tvYzy).performClick();
		screen.findViewById(R.id.btnSubmit).performClick();
		// With the photo and crop set, the missing degree is the first check to fail.
		assertEquals("请选择受灾程度", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.tvMiddle).performClick();
		screen.findViewById(R.id.btnSubmit).performClick();
		// The screen finishes itself after a successful upload.
		TestApp.runUntil(screen::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		String stored = server.records("disaster");
		int at = stored.indexOf(content);
		assertTrue(stored, at >= 0);
		// Cuts out the stored object holding the content: from the last '{' before it to the first
		// '}' after it. This works while no nested object lies between those braces.
		String report = stored.substring(stored.lastIndexOf('{', at), stored.indexOf('}', at) + 1);
		// Choosing tvYzy and tvMiddle is stored as kind 2 and degree 2.
		assertTrue(report, report.contains("\"kind\":\"2\"") && report.contains("\"degree\":\"2\""));
		// The photo is stored under an uploaded file path, and the report carries the logged-in
		// user's id from the settings store.
		assertTrue(report, report.contains("/qiniu/image/file_") && report.contains("\"nmwUserId\":\"" + com.pellatra.frame.core.db.service.FrmDBService.getConfigValue("userId") + "\""));
		// closing the screen drops the shared photo selection
		form.pause().stop().destroy();
	}
}
