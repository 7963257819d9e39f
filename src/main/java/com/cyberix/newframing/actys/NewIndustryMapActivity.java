/*
 * Shows organizations on a Baidu map around the current map center. The user filters them by a
 * category tab, kind, scale, leading-company level, area or a name search. Every filter change,
 * finished map move and first location fix writes shared fields such as type, kind, latitude,
 * longitude, zoom and areacode, then calls GetLocationOrg. GetLocationOrg sends all of those
 * fields in one request and rebuilds the markers and the list from the reply. Organization markers
 * carry an "id;type;name" title, so taps on a marker, a list row or an info window can reach a
 * detail screen. Region-summary markers have no title and zoom in instead. The state and
 * firstSearch flags stop reloads triggered by moves the code makes itself.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.AreaAdapter1;
import com.cyberix.newframing.adapter.AreaAdapter2;
import com.cyberix.newframing.adapter.IndustryMapAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.OrgKindModel;
import com.cyberix.newframing.model.OrgMapModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_Newlocationorg;
import com.cyberix.newframing.task.Task_OrgKind;

import java.util.ArrayList;
import java.util.List;

public class NewIndustryMapActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Looked up in InitUI by id rather than bound. The lifecycle methods forward to it, so InitUI
     * must have run before them.
     */
    MapView mMapView;
    TextView tvFarm;
    TextView tvGov;
    TextView tvService;
    ListView listview;
    ImageView ivBack;
    TextView tvCount;
    ImageView ivSearch;
    ImageView ivClose;
    LinearLayout linTitle;
    TextView tvTitle;
    ImageView ivTitle;
    LinearLayout linScale;
    TextView tvScale;
    ImageView ivScale;
    NiceSpinner spType;
    NiceSpinner spTapCompany;

    /**
     * Holds the organization markers in reply order. Region-summary markers are never added.
     * onItemClick indexes it by list row, and the search focus uses its first entry.
     */
    ArrayList<Marker> array = new ArrayList<>();
    //定位相关
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    BaiduMap mBaiduMap;
    /**
     * Only the first location fix recenters the map and triggers a load.
     */
    boolean isFirstLoc = true;
    /**
     * Sent as the category filter. It starts at "2" and is replaced by the tag of the tapped tab;
     * the same codes pick the marker icon.
     */
    private String type = "2";
    private String orgName = "";
    private double latitude;
    private double longitude;
    private float zoom;
    /**
     * onItemClick sets it to false. The next onMapStatusChangeFinish consumes it by skipping one
     * reload and setting it back to true.
     */
    private boolean state = true;//点击列表项移动地图时不重新加载
    /**
     * 0 means no search. 1 means a search result is waiting for its first reply. 2 means the first
     * match has been focused; while it is 2, map moves do not reload until ivClose or a failed
     * reply resets it to 0.
     */
    private int firstSearch = 0;//首次搜索
    private PopupWindow mPopup;
    private PopupWindow mPopupScale;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    /**
     * Icons chosen by the reply's type: bitmap1 for "2", bitmap2 for "0", bitmap3 for "1".
     */
    BitmapDescriptor bitmap1 = BitmapDescriptorFactory
            .fromResource(R.drawable.market_farm);

    BitmapDescriptor bitmap2 = BitmapDescriptorFactory
            .fromResource(R.drawable.market_org);

    BitmapDescriptor bitmap3 = BitmapDescriptorFactory
            .fromResource(R.drawable.market_gov);

    List<OrgMapModel> data = new ArrayList<>();
    private IndustryMapAdapter adapter;
    /**
     * Scale bounds sent as strings. An empty string leaves that side open, and they stay null
     * until the scale popup sets them.
     */
    private String maxscale, minscale;
    /**
     * The length of areacode picks the zoom level. When level is "1", the area popup shows a
     * second child list.
     */
    private String areacode, level;
    /**
     * data1 feeds the top area list; data2 feeds the child list for the selected area.
     */
    private List<AreaModel> data1 = new ArrayList<>();
    private List<AreaModel> data2 = new ArrayList<>();
    private AreaAdapter1 adapter1;
    private AreaAdapter2 adapter2;
    private String kind;//类别ID
    private List<OrgKindModel> orgKindList = new ArrayList<>();
    private String tapCompany;//龙头企业级别
    /**
     * Label 0 is the "all" entry, so spinner label i matches orgKindList entry i-1.
     */
    private List<String> dataKind = new ArrayList<>();
    private List<String> dataScale = new ArrayList<>();
    private List<String> dataCompany = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InitUI runs first because the popups need adapter1 and level from it, and GetArea reads
        // the areacode it loads.
        setLayout(R.layout.industry_newmap_activity);
        getNbBar().hide();
        InitUI();
        initData();
        showPopupWindow();
        showPopupWindowScale();
        GetArea();
        GetOrgKind();
    }

    private void InitUI() {
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        // The title, area code and level come from stored configuration. The area popup can later
        // replace areacode.
        tvTitle.setText(FrmDBService.getConfigValue("areaName"));
        linTitle.setOnClickListener(this);
        linScale.setOnClickListener(this);
        // Created here because showPopupWindow attaches it to the group list.
        adapter1 = new AreaAdapter1(this, data1);
        areacode = FrmDBService.getConfigValue("areaCode");
        level = FrmDBService.getConfigValue("level");
        spType.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the kind filter. Any other position n uses the kindId at
                // orgKindList index n-1, matching the "all" entry that GetOrgKind puts first.
                if (position == 0) {
                    kind = "";
                } else {
                    kind = orgKindList.get(position - 1).kindId;
                }
                GetLocationOrg();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
        spTapCompany.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tapCompany = "";
                } else {
                    // Converts the spinner position to a level code: position 1 sends "4", 2 sends
                    // "3" and 3 sends "2".
                    tapCompany = (5 - position) + "";
                }
                GetLocationOrg();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
        tvFarm.setOnClickListener(this);
        tvGov.setOnClickListener(this);
        tvService.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        adapter = new IndustryMapAdapter(this,
                data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        mMapView = (MapView) findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom follows the code length: 2 or 4 digits give 7, 6 give 11 and 9 give 13. Any other
        // length leaves the zoom unchanged.
        if (areacode.length() == 2 || areacode.length() == 4) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7.0f).build()));
            zoom = (float) 7.0;
        } else if (areacode.length() == 6) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11.0f).build()));
            zoom = (float) 11.0;
        } else if (areacode.length() == 9) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
            zoom = (float) 13.0;
        }

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The client requests a fix every 100 ms, but the listener stops it after the first fix.
        option.setScanSpan(100);
        mLocClient.setLocOption(option);
        mLocClient.start();

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(final Marker marker) {
                //标题为空的是区域汇总点，点击后放大地图
                if (TextUtils.isEmpty(marker.getTitle())) {
                    // Each tap steps up a zoom band, for example 11 becomes 13 and 13 becomes 14.
                    // Above 13 the map only recenters. The recenter ends in
                    // onMapStatusChangeFinish, which reloads at the new zoom.
                    if (zoom >= 3 && zoom <= 7) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(9.0f).build()));
                        zoom = (float) 9.0;
                    } else if (zoom > 7 && zoom <= 12) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
                        zoom = (float) 13.0;
                    } else if (zoom > 12 && zoom <= 13) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.0f).build()));
                        zoom = 14;
                    }
                    final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                    mBaiduMap.animateMapStatus(update);
                } else {
                    // The title is "id;type;orgName", so index 2 is the name shown in the info
                    // window.
                    String[] array = marker.getTitle().split(";");
                    showInfowindow(marker, array[2]);
                }
                // Returning false leaves the event unconsumed, so the map SDK may still run its
                // own marker handling.
                return false;
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Stores the final center and zoom and reloads. A move caused by a list tap, or
                // one made while a search result is focused, is skipped; the list-tap case also
                // rearms state.
                if (state && firstSearch != 2) {
                    LatLng ll = mapStatus.target;
                    latitude = ll.latitude;
                    longitude = ll.longitude;
                    zoom = mapStatus.zoom;
                    GetLocationOrg();
                } else {
                    state = true;
                }
            }
        });
    }

    /**
     * Sends every current filter field in one request. On success the reply replaces the list, the
     * marker list and all map overlays. Callers must update latitude, longitude and zoom before
     * calling.
     */
    private void GetLocationOrg() {
        Task_Newlocationorg task = new Task_Newlocationorg();
        task.type = type;
        task.latitude = latitude + "";
        task.longitude = longitude + "";
        task.zoom = zoom + "";
        task.orgName = orgName;
        task.kindId = kind;
        task.maxscale = maxscale;
        task.minscale = minscale;
        task.areaCode = areacode;
        task.tapCompany = tapCompany;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // CheckReturn decides whether the reply counts as a success. Only then is the old
                // content cleared, so a failed reply keeps the previous markers.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    data.clear();
                    array.clear();
                    mBaiduMap.clear();
                    List<OrgMapModel> orgList = new Gson().fromJson(json, new TypeToken<ArrayList<OrgMapModel>>() {
                    }.getType());
                    data.addAll(orgList);
                    adapter.notifyDataSetChanged();
                    int size = orgList.size();
                    final LayoutInflater inflater = LayoutInflater
                            .from(getActivity());
                    for (int i = 0; i < size; i++) {
                        OrgMapModel model = orgList.get(i);
                        // Coordinates arrive as strings and are parsed here.
                        LatLng cenpt = new LatLng(
                                Double.parseDouble(orgList.get(i).latitude),
                                Double.parseDouble(orgList.get(i).longitude));
                        String type = model.type;
                        // An empty type marks a region summary, drawn as a rendered label with the
                        // area name and count and no title. That lack of a title is how
                        // onMarkerClick recognizes it.
                        if (TextUtils.isEmpty(type)) {
                            // Visibility is set for each item, so the last item in the reply
                            // decides whether the count and list show.
                            tvCount.setVisibility(View.GONE);
                            listview.setVisibility(View.GONE);
                            View view = inflater.inflate(R.layout.point, null);
                            TextView tvCity = (TextView) view
                                    .findViewById(R.id.tvCity);
                            TextView tvNum = (TextView) view
                                    .findViewById(R.id.tvNum);
                            tvCity.setText(model.areaName);
                            tvNum.setText(model.count);
                            // The inflated point layout is rendered to a bitmap because the marker
                            // icon needs an image, not a live view.
                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(view));
                            MarkerOptions ooA = new MarkerOptions().position(
                                    cenpt).icon(bitmap);
                            Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
                            marker.setPosition(cenpt);
                        } else {
                            tvCount.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.VISIBLE);
                            MarkerOptions ooA = null;
                            if ("0".equals(type)) {
                                ooA = new MarkerOptions().position(
                                        cenpt).icon(bitmap2);
                            } else if ("1".equals(type)) {
                                ooA = new MarkerOptions().position(
                                        cenpt).icon(bitmap3);
                            } else if ("2".equals(type)) {
                                ooA = new MarkerOptions().position(
                                        cenpt).icon(bitmap1);
                            }

                            OrgMapModel orgModel = orgList.get(i);
                            Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
                            marker.setPosition(cenpt);
                            // This title is what the marker, list and info-window handlers split
                            // to recover the id, type and name.
                            marker.setTitle(orgModel.id + ";" + orgModel.type + ";" + orgModel.orgName);
                            array.add(marker);
                        }
                    }
                    // After a name search, the first match is focused once. firstSearch moves to 2
                    // so that the recenter it causes does not start another load.
                    if (firstSearch == 1 && !array.isEmpty()) {
                        firstSearch = 2;
                        Marker marker = array.get(0);
                        String[] arrayInfo = marker.getTitle().split(";");
                        final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                        mBaiduMap.animateMapStatus(update);
                        showInfowindow(marker, arrayInfo[2]);
                    }
                } else {
                    // A failed reply drops any active name search and hides its close button.
                    orgName = "";
                    firstSearch = 0;
                    ivClose.setVisibility(View.GONE);
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == ivSearch) {
            // The result comes back to onActivityResult under request code 1001.
            startActivityForResult(new Intent(this, SearchMapActivity.class), 1001);
        } else if (v == ivClose) {
            orgName = "";
            firstSearch = 0;
            ivClose.setVisibility(View.GONE);
            // Clearing the search resets the zoom to 10 and reloads without a name filter.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(10.0f).build()));
            zoom = 10;
            GetLocationOrg();
        } else if (v == linTitle) {
            // Each header toggles its popup and swaps the arrow. Closing goes through
            // dismissDropDown so the arrow resets.
            if (!mPopup.isShowing()) {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivTitle, options);
                mPopup.showAsDropDown(v);
            } else {
                dismissDropDown(1);
            }
        } else if (v == linScale) {
            if (!mPopupScale.isShowing()) {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivScale, options);
                mPopupScale.showAsDropDown(v);
            } else {
                dismissDropDown(2);
            }
        } else {
            // All three tabs are reset to unselected first, then only the tapped one is
            // highlighted. Only the farm tab shows the kind, scale and company filters.
            tvFarm.setTextColor(Color.parseColor("#6495ed"));
            tvFarm.setBackgroundResource(com.epoint.resource.R.color.transparent);
            tvGov.setTextColor(Color.parseColor("#6495ed"));
            tvGov.setBackgroundResource(com.epoint.resource.R.color.transparent);
            tvService.setTextColor(Color.parseColor("#6495ed"));
            tvService.setBackgroundResource(com.epoint.resource.R.color.transparent);
            if (v == tvFarm) {
                spType.setVisibility(View.VISIBLE);
                linScale.setVisibility(View.VISIBLE);
                spTapCompany.setVisibility(View.VISIBLE);
                // The tab's tag becomes the type filter, so the layout tags must hold the category
                // codes.
                type = tvFarm.getTag().toString();
                tvFarm.setTextColor(Color.parseColor("#ffffff"));
                tvFarm.setBackgroundResource(R.drawable.cornflowerblue_left_bg);
            } else if (v == tvGov) {
                spType.setVisibility(View.GONE);
                linScale.setVisibility(View.GONE);
                spTapCompany.setVisibility(View.GONE);
                type = tvGov.getTag().toString();
                tvGov.setTextColor(Color.parseColor("#ffffff"));
                tvGov.setBackgroundResource(R.color.cornflowerblue);
            } else if (v == tvService) {
                spType.setVisibility(View.GONE);
                linScale.setVisibility(View.GONE);
                spTapCompany.setVisibility(View.GONE);
                type = tvService.getTag().toString();
                tvService.setTextColor(Color.parseColor("#ffffff"));
                tvService.setBackgroundResource(R.drawable.cornflowerblue_right_bg);
            }
            // The reload uses the new type with the unchanged map position and the other filters.
            GetLocationOrg();
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy and position come from the fix; the direction is fixed at 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(ll);
                // Stored before GetLocationOrg because the request reads these fields.
                latitude = ll.latitude;
                longitude = ll.longitude;
                GetLocationOrg();
                mBaiduMap.animateMapStatus(u);
                // Stopping after the first fix keeps later fixes from moving the map away from
                // where the user has panned.
                mLocClient.stop();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            firstSearch = 1;
            // The name from the search screen becomes the filter. Setting firstSearch to 1 makes
            // the next reply focus its first match at zoom 14.
            orgName = data.getStringExtra("orgName");
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.0f).build()));
            zoom = 14;
            ivClose.setVisibility(View.VISIBLE);
            GetLocationOrg();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The tap moves the map, so state is cleared to keep that move from reloading and
        // rebuilding the list that was just tapped. The row position is used directly as an index
        // into array.
        state = false;
        Marker marker = array.get(position);
        String[] arrayInfo = marker.getTitle().split(";");
        final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        mBaiduMap.animateMapStatus(update);
        showInfowindow(marker, arrayInfo[2]);
    }

    private void showInfowindow(final Marker marker, String title) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.map_item, null);
        TextView tvName = (TextView) view.findViewById(R.id.my_postion);
        tvName.setText(title);
        // The info window shows an image made from tvName and is offset by -60 on y from the
        // marker's position.
        BitmapDescriptor marker1 = BitmapDescriptorFactory.fromView(tvName);
        InfoWindow mInfoWindow = new InfoWindow(marker1, marker.getPosition(), -60, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                // Index 1 of the title chooses the detail screen: "0", "1" or "2". Index 0 is
                // passed along as orgId.
                String[] arrayInfo = marker.getTitle().split(";");
                if ("0".equals(arrayInfo[1])) {
                    Intent intent = new Intent(getActivity(), NewFWDetailActivity.class);
                    intent.putExtra("orgId", arrayInfo[0]);
                    startActivity(intent);
                } else if ("1".equals(arrayInfo[1])) {
                    Intent intent = new Intent(getActivity(), NewZFDetailActivity.class);
                    intent.putExtra("orgId", arrayInfo[0]);
                    startActivity(intent);
                } else if ("2".equals(arrayInfo[1])) {
                    Intent intent = new Intent(getActivity(), NewNCDetailActivity.class);
                    intent.putExtra("orgId", arrayInfo[0]);
                    startActivity(intent);
                }
            }
        });
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    protected void onPause() {
        // The map view gets the activity's pause, resume and destroy calls so that it follows the
        // activity lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before the map view is destroyed, so no fix arrives for a
        // map that no longer exists.
        if (mLocClient != null)
            mLocClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Turns a view that was never attached into a bitmap. Measuring with UNSPECIFIED lets it take
     * its natural size, and laying it out at that size lets the drawing cache capture it.
     */
    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;
    }

    private void initData() {
        // The order of these labels matches the position switch in showPopupWindowScale; label 0
        // clears both bounds.
        dataScale.add("全部");
        dataScale.add("100以下");
        dataScale.add("100-200");
        dataScale.add("200-300");
        dataScale.add("300以上");

        dataCompany.add("全部");
        dataCompany.add("国家级龙头企业");
        dataCompany.add("省级龙头企业");
        dataCompany.add("市级龙头企业");
        // The kind spinner gets its labels later, in GetOrgKind.
        spTapCompany.attachDataSource(dataCompany);
    }

    /**
     * 显示筛选区域
     */
    private void showPopupWindow() {

        View contentView = LayoutInflater.from(NewIndustryMapActivity.this).inflate(R.layout.popwindow_list, null);

        ListView groupList = (ListView) contentView.findViewById(R.id.group);
        groupList.setAdapter(adapter1);

        ListView childList = (ListView) contentView.findViewById(R.id.child);

        // Level "1" shows a child list next to the area list and creates adapter2, which
        // GetArea(String) later updates.
        if ("1".equals(level)) {
            childList.setVisibility(View.VISIBLE);
            adapter2 = new AreaAdapter2(NewIndustryMapActivity.this, data2);
            childList.setAdapter(adapter2);
        } else {
            childList.setVisibility(View.GONE);
        }

        groupList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter1.changeSelected(position);
                AreaModel model = data1.get(position);
                if ("1".equals(level)) {
                    // Position 0 selects the parent area itself. Other positions only load that
                    // area's children into the child list, and the popup stays open.
                    if (position == 0) {
                        tvTitle.setText(model.areaName);
                        areacode = model.areaCode;
                        data2.clear();
                        if (areacode.length() == 2 || areacode.length() == 4) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7.0f).build()));
                            zoom = (float) 7.0;
                        } else if (areacode.length() == 6) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11.0f).build()));
                            zoom = (float) 11.0;
                        } else if (areacode.length() == 9) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
                            zoom = (float) 13.0;
                        }
                        // Centers 0.001 degrees north of the area's point. The animation ends in
                        // onMapStatusChangeFinish, which loads organizations for the new areacode.
                        final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(model.latitude) + 0.001, Double.parseDouble(model.longitude)));
                        mBaiduMap.animateMapStatus(update);
                        dismissDropDown(1);
                    } else {
                        // The child list and adapter2 are only set up when level is "1".
                        GetArea(model.areaCode);
                    }
                } else {
                    tvTitle.setText(model.areaName);
                    areacode = model.areaCode;
                    if (areacode.length() == 2 || areacode.length() == 4) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7.0f).build()));
                        zoom = (float) 7.0;
                    } else if (areacode.length() == 6) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11.0f).build()));
                        zoom = (float) 11.0;
                    } else if (areacode.length() == 9) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
                        zoom = 13;
                    }
                    final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(model.latitude) + 0.001, Double.parseDouble(model.longitude)));
                    mBaiduMap.animateMapStatus(update);
                    dismissDropDown(1);
                }
            }
        });
        childList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AreaModel model = data2.get(position);
                tvTitle.setText(model.areaName);
                areacode = model.areaCode;
                if (areacode.length() == 2 || areacode.length() == 4) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7.0f).build()));
                    zoom = (float) 7.0;
                } else if (areacode.length() == 6) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11.0f).build()));
                    zoom = (float) 11.0;
                } else if (areacode.length() == 9) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
                    zoom = (float) 13.0;
                }
                final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(model.latitude) + 0.001, Double.parseDouble(model.longitude)));
                mBaiduMap.animateMapStatus(update);
                dismissDropDown(1);
            }
        });

        // The popup takes focus, closes on an outside touch and has a transparent background.
        mPopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        // Every way of closing, including an outside touch, passes through dismissDropDown so the
        // arrow is reset.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissDropDown(1);
            }
        });
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 显示筛选规模
     */
    private void showPopupWindowScale() {

        View contentView = LayoutInflater.from(NewIndustryMapActivity.this).inflate(R.layout.popwindow_scale, null);
        final EditText etMinScale = (EditText) contentView.findViewById(R.id.etMinScale);
        final EditText etMaxScale = (EditText) contentView.findViewById(R.id.etMaxScale);
        TextView tvSubmit = (TextView) contentView.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String MinScale = etMinScale.getText().toString();
                String MaxScale = etMaxScale.getText().toString();
                // At least one bound is required. When both are given, min must not exceed max.
                // One-sided input is accepted; for example min "50" with max empty shows "50-".
                if (TextUtils.isEmpty(MinScale) && TextUtils.isEmpty(MaxScale)) {
                    ToastUtil.toastShort(getActivity(), "请输入农场规模");
                    return;
                } else if (!TextUtils.isEmpty(MinScale) && !TextUtils.isEmpty(MaxScale)) {
                    double min = Double.parseDouble(MinScale);
                    double max = Double.parseDouble(MaxScale);
                    if (min > max) {
                        ToastUtil.toastShort(getActivity(), "最小规模不能大于最大规模");
                        return;
                    }
                }
                minscale = MinScale;
                maxscale = MaxScale;
                tvScale.setText(minscale + "-" + maxscale);
                GetLocationOrg();
                dismissDropDown(2);
            }
        });

        MyListView listview = (MyListView) contentView.findViewById(R.id.listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, dataScale);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Presets: 1 gives max 100, 2 gives 100 to 200, 3 gives 200 to 300 and 4 gives min
                // 300. An empty value leaves that side open.
                if (position == 0) {
                    minscale = "";
                    maxscale = "";
                } else if (position == 1) {
                    minscale = "";
                    maxscale = "100";
                } else if (position == 2) {
                    minscale = "100";
                    maxscale = "200";
                } else if (position == 3) {
                    minscale = "200";
                    maxscale = "300";
                } else if (position == 4) {
                    minscale = "300";
                    maxscale = "";
                }
                tvScale.setText(dataScale.get(position));
                GetLocationOrg();
                dismissDropDown(2);
            }
        });

        mPopupScale = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupScale.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupScale.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupScale.setFocusable(true);
        mPopupScale.setOutsideTouchable(true);
        mPopupScale.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissDropDown(2);
            }
        });
        mPopupScale.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Loads the areas for the areacode at call time into data1 for the top list. It must run after
     * InitUI has read the code.
     */
    private void GetArea() {
        Task_GetArea task = new Task_GetArea();
        task.code = areacode;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    data1.clear();
                    List<AreaModel> orgList = new Gson().fromJson(json, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    data1.addAll(orgList);
                    adapter1.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * Loads the children of the chosen area into data2. The parameter shadows the field, so the
     * selected areacode is not changed.
     */
    private void GetArea(String areacode) {
        Task_GetArea task = new Task_GetArea();
        task.code = areacode;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    data2.clear();
                    List<AreaModel> orgList = new Gson().fromJson(json, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    data2.addAll(orgList);
                    adapter2.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * Fetches the kinds for the kind spinner. orgKindList keeps the models so that spinner
     * positions can be mapped back to kindIds.
     */
    private void GetOrgKind() {
        Task_OrgKind task = new Task_OrgKind();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    orgKindList.clear();
                    List<OrgKindModel> orgList = new Gson().fromJson(json, new TypeToken<ArrayList<OrgKindModel>>() {
                    }.getType());
                    orgKindList.addAll(orgList);
                    // The "all" entry and the labels are added only for a non-empty reply.
                    // dataKind is appended to, not cleared.
                    if (orgList.size() > 0) {
                        dataKind.add("全部");
                        for (int i = 0; i < orgList.size(); i++) {
                            dataKind.add(orgList.get(i).kindName);
                        }
                        spType.attachDataSource(dataKind);
                    }
                }
            }
        };
        task.start();
    }

    /**
     * 1 closes the area popup and 2 closes the scale popup; each also resets its arrow to down.
     * The dismiss listeners call this again after the popup has closed.
     */
    public void dismissDropDown(int type) {
        if (type == 1) {
            mPopup.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivTitle, options);
        } else if (type == 2) {
            mPopupScale.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivScale, options);
        }
    }
}
