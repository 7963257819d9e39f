package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.FarmMapAdapter;
import com.cyberix.newframing.model.FJSupplyModel;
import com.cyberix.newframing.task.Task_FJSupply;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图
 */


public class FarmMapActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * mMapView is looked up in InitUI, but listView and tvCount are assigned by
     * FarmMapActivity$$ViewBinder. InitUI dereferences them, so that binding must already have
     * run.
     */
    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    boolean isFirstLoc = true;
    ListView listView;
    TextView tvCount;
    List<FJSupplyModel> data = new ArrayList<>();
    FarmMapAdapter adapter;
    /**
     * Markers are kept in the same order as data, so array.get(i) and data.get(i) describe the
     * same supply. FJSupply clears and refills both lists together to keep that pairing.
     */
    ArrayList<Marker> array = new ArrayList<Marker>();
    //图标
    BitmapDescriptor bitmap1 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_openmap_mark);
    BitmapDescriptor bitmap2 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_openmap_focuse_mark);
    /**
     * 1 means the list is showing and 2 means it is hidden. onClick flips between the two.
     */
    private int flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("地图抢单");
        setLayout(R.layout.farm_map_activity);
        // InitUI must run before FJSupply, because the response handler writes into adapter and
        // adds markers to mBaiduMap.
        InitUI();
        FJSupply();
    }

    private void InitUI() {
        tvCount.setOnClickListener(this);
        adapter = new FarmMapAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom level 12 is the starting view. The first location fix only recentres the map and
        // keeps this zoom.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(12).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // onReceiveLocation stops the client after the first fix, so this interval only matters
        // until that fix arrives.
        option.setScanSpan(100);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Markers are matched by title, which FJSupply sets to the supply id. The matching marker
        // gets the focus icon and its bubble, and every other marker is reset to the normal icon.
        // If two supplies share an id, the bubble for the later one is shown.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {


                int count = array.size();
                String Marker_title = marker.getTitle();
                for (int i = 0; i < count; i++) {
                    Marker mark_current = array.get(i);
                    String item_title = mark_current.getTitle();
                    if (Marker_title.equals(item_title)) {
                        marker.setIcon(bitmap2);
                        // The index i comes from array, so this relies on data and array staying
                        // aligned.
                        showInfowindow(marker, data.get(i).title);
                    } else {
                        mark_current.setIcon(bitmap1);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 模拟气泡窗口
     *
     * @param title
     */

    private void showInfowindow(Marker marker, String title) {
        // Only the TextView is turned into the bubble bitmap below, so any other views in map_item
        // are not drawn.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_item, null);
        TextView tv_postion_name = ((TextView) view.findViewById(R.id.my_postion));
        tv_postion_name.setText(title);

        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(tv_postion_name);
        InfoWindow mInfoWindow = new InfoWindow(
                bd, //模拟弹出窗口
                marker.getPosition(), //弹出窗口位置
                -60,   //y偏移量
                new InfoWindow.OnInfoWindowClickListener() {//点击监听
                    @Override
                    public void onInfoWindowClick() {

                        String userId = FrmDBService.getConfigValue("userId");//用户id
                        String oId = FrmDBService.getConfigValue("organizationId");
//                        是否含有oid 并用userid拼成对应的请求str拼成帮助详情的uri
                        String supplyid = marker.getTitle();//求助id
                        // orgid is appended only when organizationId is non-empty. For example,
                        // supplyid 5 and userid u1 with no organization give
                        // "/supply/view.html?supplyid=5&userid=u1".
                        String target = TextUtils.isEmpty(oId) ? "/supply/view.html?supplyid=" + supplyid + "&userid=" + userId : "/supply/view.html?supplyid=" + supplyid + "&userid=" + userId + "&orgid=" + oId;
                        Intent intent = new Intent(getActivity(), WebUrlWebViewActivity.class);
                        intent.putExtra("url", FramBaseInfo.getWebUrl() + target);
                        startActivity(intent);
                    }
                });
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);

    }

    /**
     * 定位listener
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Every fix updates the location dot. Only the first fix recentres the map, and then it
         * stops the client, so at most one recentre happens per client start.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
                mLocClient.stop();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvCount) {
            if (flag == 1) {
                listView.setVisibility(View.GONE);
                flag = 2;
            } else {
                listView.setVisibility(View.VISIBLE);
                flag = 1;
            }
        }
    }

    /**
     * The list position is used directly as an index into array, so list rows and markers must be
     * in the same order. If array is shorter than the list, get(position) throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = array.size();
        Marker m = array.get(position);
        String item_title = m.getTitle();
        for (int i = 0; i < count; i++) {
            Marker mark_current = array.get(i);
            String Marker_title = mark_current.getTitle();
            if (Marker_title.equals(item_title)) {
                m.setIcon(bitmap2);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(m.getPosition());
                // The map pans to the chosen marker before its bubble opens.
                mBaiduMap.animateMapStatus(u);
                showInfowindow(m, data.get(i).title);
            } else {
                mark_current.setIcon(bitmap1);
            }
        }
    }

    /**
     * 获取求助列表并在地图上标注
     */
    private void FJSupply() {
        Task_FJSupply task = new Task_FJSupply();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String resultJson = CommnAction.getInfo(object);
                    // Both lists are emptied together so that indexes stay paired when they are
                    // rebuilt from this response.
                    data.clear();
                    array.clear();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<FJSupplyModel>>() {
                    }.getType();
                    List<FJSupplyModel> supplies = gson.fromJson(resultJson, type);
                    // The count shown always equals the number of parsed entries, and zero is
                    // shown as well.
                    tvCount.setText("为您查找到" + supplies.size() + "条求助");
                    for (int i = 0; i < supplies.size(); i++) {
                        // Latitude and longitude arrive as strings. An entry with a non-numeric
                        // value is skipped, so it gets neither a list row nor a marker.
                        LatLng point2;
                        try {
                            point2 = new LatLng(Double.parseDouble(supplies.get(i).latitude), Double.parseDouble(supplies.get(i).longitude));
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        data.add(supplies.get(i));
                        //添加覆盖物到地图上
                        MarkerOptions ooA = new MarkerOptions().position(point2).icon(bitmap1);
                        Marker overlay = (Marker) mBaiduMap.addOverlay(ooA);
                        overlay.setPosition(point2);
                        // The title carries the supply id. Marker clicks, list clicks and the
                        // bubble URL all depend on it.
                        overlay.setTitle(supplies.get(i).id);
                        array.add(overlay);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    protected void onPause() {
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
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
