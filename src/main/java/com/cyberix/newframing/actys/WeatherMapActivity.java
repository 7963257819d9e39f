/*
 * Shows a full-screen map that centres once on the device's position and marks nearby weather
 * stations with labelled markers. onCreate sets the layout, and initUI wires the map, the location
 * client and the listeners. Three events copy a coordinate into latitude and longitude and call
 * getNearByStationState: the first location fix, a press of the locate button, and each finished
 * pan or zoom while state is true. The asynchronous reply replaces all markers, and tapping a
 * marker shows its title text in an info window.
 */
package com.cyberix.newframing.actys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.cyberix.newframing.model.WeatherMapModel;
import com.cyberix.newframing.task.Task_GetNearByStationState;

import java.util.ArrayList;
import java.util.List;

public class WeatherMapActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * Assigned by WeatherMapActivity$$ViewBinder; that binding must have run before initUI
     * dereferences these views.
     */
    ImageView ivClose;

    ImageView ivLoc;

    MapView mMapView;

    /**
     * Map controller taken from mMapView in initUI; every marker, info window and camera change
     * goes through it.
     */
    BaiduMap mBaiduMap;

    LocationClient mLocClient;
    /**
     * Created with the activity so that initUI can register it; its callbacks read and write this
     * activity's fields directly.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Set back to true by the locate button, so the next fix recentres the map and queries again.
     */
    boolean isFirstLoc = true;// 是否首次定位

    /**
     * Query coordinate for the station lookup, written by the first location fix and by each
     * finished map movement.
     */
    private double latitude;
    private double longitude;
    /**
     * While true, each finished map movement triggers a query; when false, the next finish is
     * skipped and the flag returns to true.
     */
    private boolean state = true;

    /**
     * Read once from the stored config and sent with every station query.
     */
    private String areacode;

    /**
     * Markers of the current result, cleared together with the map on each successful reply.
     */
    ArrayList<Marker> array = new ArrayList<Marker>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.weather_map_activity);
        getNbBar().hide();
        initUI();
    }

    private void initUI() {
        areacode = FrmDBService.getConfigValue("areaCode");
        ivClose.setOnClickListener(this);
        ivLoc.setOnClickListener(this);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom 14 is set before any fix arrives, so the first fix only has to move the centre.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(14).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        // 定位初始化
        mLocClient = new LocationClient(this);
        // 注册位置监听器
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(100);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // 地图监听

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Runs after every pan, zoom or animated move, including the animation started by
                // the first fix, which therefore queries the new centre again.
                if (state) {
                    // 以地图中心点查询附近站点
                    LatLng target = mapStatus.target;
                    latitude = target.latitude;
                    longitude = target.longitude;
                    getNearByStationState();
                } else {
                    state = true;
                }
            }
        });

        //覆盖物
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                String title = marker.getTitle();
                showInfowindow(marker, title);
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == ivClose) {
            finish();

        } else if (view == ivLoc) {
            // The client was stopped after its first fix, so re-arming isFirstLoc and restarting
            // it repeats the startup recentre and query.
            isFirstLoc = true;
            mBaiduMap.setMyLocationEnabled(true);
            mLocClient.start();
        }
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores empty fixes and any fix that arrives once the map view is gone.
            if (location == null || mMapView == null) {
                return;
            }
            // Accuracy comes from the fix radius, while the direction is a fixed 100 whatever the
            // fix reports.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix after a start recentres and queries; later fixes only move the
            // location dot.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                latitude = ll.latitude;
                longitude = ll.longitude;
                getNearByStationState();
                mBaiduMap.animateMapStatus(u);
                // After this stop, another fix needs ivLoc to start the client again.
                mLocClient.stop();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Sends latitude, longitude and areacode to the nearby-station task, with the coordinates
     * turned into text by concatenation (31.5 becomes "31.5"), and builds markers in the callback.
     */
    private void getNearByStationState() {
        Task_GetNearByStationState task = new Task_GetNearByStationState();
        task.lat = latitude + "";
        task.lon = longitude + "";
        task.areaCode = areacode;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object msg) {
                if (CommnAction.CheckReturn(msg, getActivity())) {

                    String info = CommnAction.getInfo(msg);
                    // Old markers go only when a reply passes CheckReturn, so a failed request
                    // leaves the previous stations on the map.
                    mBaiduMap.clear();
                    array.clear();
                    Gson gson = new Gson();
                    // The info text is parsed as a JSON array of WeatherMapModel, and each element
                    // becomes one marker.
                    List<WeatherMapModel> data = gson.fromJson(info, new TypeToken<ArrayList<WeatherMapModel>>() {
                    }.getType());
                    int total = data.size();
                    LayoutInflater mInflater = LayoutInflater.from(getActivity());
                    for (int i = 0; i < total; i++) {
                        WeatherMapModel model = data.get(i);
                        //定义Maker坐标点
                        LatLng point = new LatLng(Double.parseDouble(model.lat), Double.parseDouble(model.lon));
                        //构建Marker图标

                        View inflate = mInflater.inflate(R.layout.weather_map_point, null);

                        TextView tvTemp = (TextView) inflate.findViewById(R.id.tvTemp);
                        tvTemp.setText(model.station_Name);
                        // The inflated label is never attached to a window, so getViewBitmap
                        // measures and draws it by hand to produce the icon.
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(inflate));
//为地图添加Marker覆盖物
                        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);

                        Marker mMarker2 = (Marker) mBaiduMap.addOverlay(option);
                        mMarker2.setPosition(point);

                        String pRE_1h = model.pRE_1h;
                        // Any value other than the literal 无 gets a unit, e.g. "0.5" shows as
                        // "0.5mm", while 无 is shown unchanged.
                        if (!"无".equals(pRE_1h)) {
                            pRE_1h = pRE_1h + "mm";
                        }
                        // The title holds the whole four-line popup text, which showInfowindow
                        // displays unchanged when the marker is tapped.
                        mMarker2.setTitle("温度：" + model.tEM + "℃\n降水：" + pRE_1h + "\n风向：" + model.wIN_D_Avg_10mi + "\n风力：" + model.wIN_S_Avg_10mi + "m/s");
                        array.add(mMarker2);

                    }

                }
            }
        };
        task.start();
    }

    /**
     * Renders a detached view to a bitmap. Measuring with UNSPECIFIED lets the view take its
     * content size, layout places it at the origin, and then the drawing cache is built and read
     * out through createBitmap.
     */
    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);




        return bitmap;
    }


    /**
     * 显示站点信息气泡覆盖物
     */
    private void showInfowindow(Marker marker, String info) {

        TextView tvLocInfo = null;
        // A new layout is inflated on every tap, and only its TextView becomes the window's
        // bitmap.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.weather_map_item, null);
        //找到该布局中的文字控件
        tvLocInfo = (TextView) view.findViewById(R.id.my_postion);

        tvLocInfo.setText(info);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(tvLocInfo);

        // The window is anchored at the marker's position with a vertical offset of -60, set in
        // the constructor below.
        InfoWindow infoWindow;
        //获取经纬度坐标
        LatLng ll = marker.getPosition();

        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
            }
        };

        //构建InfoWindow
        infoWindow = new InfoWindow(bitmap, ll, -60, listener);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(infoWindow);
    }


    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // The map view is destroyed here, before the base class teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }


}
