/*
 * Shows OrgMapModel entries as markers on a Baidu map, with a list below, filtered by area, stock
 * kind, scale and three radio options. The field type picks the loader: "1" uses locationOrg with
 * every filter, any other value GetLocationOrg with centre, zoom, area and search name only; both
 * rebuild data, array and the overlays from the returned JSON. Loads start from the first location
 * fix, a finished map move, the filter popups and spinner, the tabs and a SearchMapActivity
 * result. Each request copies latitude, longitude, zoom, areacode and the filters as they stand,
 * so handlers set those fields before calling a loader.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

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
import com.baidu.mapapi.map.OverlayOptions;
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
import com.cyberix.newframing.component.RadioGroupEx;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.OrgMapModel;
import com.cyberix.newframing.model.StockModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_LoadStockType;
import com.cyberix.newframing.task.Task_LocationOrg;
import com.cyberix.newframing.task.Task_Newlocationorg;

import java.util.ArrayList;
import java.util.List;

public class NewYZMapActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Started in InitUI, stopped by the listener after the first usable fix and again in
     * onDestroy.
     */
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in InitUI; it moves the camera only for the first fix.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared by the first non-null fix, so only that fix recentres the map, stores the
     * coordinates and starts a load.
     */
    boolean isFirstLoc = true;
    /**
     * Feeds the bottom list from data, the same list the markers are built from.
     */
    private IndustryMapAdapter adapter;
    private AreaAdapter1 adapter1;
    /**
     * Created only when level is "1", in showPopupWindow; stays null otherwise.
     */
    private AreaAdapter2 adapter2;
    /**
     * Starts as the configured areaCode and is replaced by area picks; its length, 2, 4, 6 or 9,
     * selects the zoom applied on each pick.
     */
    private String areacode;
    /**
     * Mirrors the zoom last set here or reported by a finished map move; starts at 0f and is sent
     * to the server as text, e.g. 11.0f is sent as "11.0".
     */
    private float zoom;
    private String level;
    private double latitude;
    private double longitude;
    /**
     * Filter values sent by locationOrg, null until first set. An empty minscale or maxscale
     * leaves that side of the range open, an empty stockType means every kind, and clean, sewage
     * and biogasU hold tags of checked radio buttons.
     */
    private String minscale, maxscale, stockType, clean, sewage, biogasU;
    /**
     * Search text from SearchMapActivity; locationOrg sends it as search and GetLocationOrg as
     * orgName, and ivClose or a rejected response resets it to an empty string.
     */
    private String orgName;
    /**
     * Set false by a list-row tap so the settle of the resulting camera move skips reloading; that
     * skipped settle sets it back to true.
     */
    private boolean state = true;
    /**
     * 0 means no search, 1 a search result waiting to be centred on its first individual marker, 2
     * already centred; at 2 every finished map move skips reloading until ivClose or a rejected
     * response sets it back to 0.
     */
    private int firstSearch = 0;

    /**
     * One shared icon for every individual marker, unlike area markers, which each get a bitmap
     * drawn from a layout.
     */
    BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.drawable.market_farm);

    /**
     * data is replaced wholesale by each load; array receives only the markers of entries with a
     * non-empty type, in response order, and list taps index into it.
     */
    List<OrgMapModel> data = new ArrayList<>();
    ArrayList<Marker> array = new ArrayList<>();
    private List<AreaModel> data1 = new ArrayList<>();
    private List<AreaModel> data2 = new ArrayList<>();
    /**
     * Stock kinds from loadStockType; spinner position p maps to kindList index p - 1 because
     * dataKind has a heading at index 0.
     */
    private List<StockModel> kindList = new ArrayList<>();
    private List<String> dataKind = new ArrayList<>();
    /**
     * Six scale labels from initData; their indexes match the preset ranges in the scale list
     * click handler.
     */
    private List<String> dataScale = new ArrayList<>();
    private List<String> dataClean = new ArrayList<>();
    private List<String> dataBiogasU = new ArrayList<>();
    private List<String> dataSewage = new ArrayList<>();
    @BindView(R.id.tvPz)
    TextView tvPz;
    @BindView(R.id.tvQy)
    TextView tvQy;
    /**
     * Not bound by the ViewBinder; InitUI looks it up by R.id.map and takes mBaiduMap from it.
     */
    MapView mMapView;
    @BindView(R.id.listview)
    ListView listview;
    BaiduMap mBaiduMap;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.linTitle)
    LinearLayout linTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.linScale)
    LinearLayout linScale;
    @BindView(R.id.tvScale)
    TextView tvScale;
    @BindView(R.id.ivScale)
    ImageView ivScale;
    @BindView(R.id.spType)
    NiceSpinner spType;
    @BindView(R.id.linMore)
    LinearLayout linMore;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    /**
     * All three popups are built once in onCreate, toggled in onClick and closed through
     * dismissDropDown with 1, 2 or 3.
     */
    private PopupWindow mPopup;
    private PopupWindow mPopupScale;
    private PopupWindow mPopupMore;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Replaced by the tag of tvPz or tvQy; "1" routes every reload to locationOrg, any other value
     * to GetLocationOrg.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.new_yzmap_activity);
        getNbBar().hide();
        // InitUI has to run before the popups are built, since showPopupWindow attaches adapter1
        // and reads level, both set in InitUI.
        InitUI();
        initData();
        showPopupWindow();
        showPopupWindowScale();
        showPopupWindowMore();
        // GetArea reads areacode, which InitUI loaded from config; loadStockType fills the spinner
        // once its response arrives.
        GetArea();
        loadStockType();

    }

    private void InitUI() {
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        // The title starts as the configured areaName and is replaced by picks in the area popup.
        tvTitle.setText(FrmDBService.getConfigValue("areaName"));
        linTitle.setOnClickListener(this);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the heading added to dataKind and means every kind; position 2
                // selects kindList.get(1). Each selection loads through locationOrg, whatever type
                // is.
                if (position == 0) {
                    stockType = "";
                } else {
                    stockType = kindList.get(position - 1).stockTypeId;
                }
                locationOrg();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        linScale.setOnClickListener(this);
        adapter1 = new AreaAdapter1(NewYZMapActivity.this, data1);
        // areacode and level must be set before the zoom choice below and before showPopupWindow
        // builds the area popup.
        areacode = FrmDBService.getConfigValue("areaCode");
        level = FrmDBService.getConfigValue("level");
        linMore.setOnClickListener(this);
        tvPz.setOnClickListener(this);
        tvQy.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        adapter = new IndustryMapAdapter(NewYZMapActivity.this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        mMapView = findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Initial zoom level depends on the length of the area code
        if (areacode.length() == 2 || areacode.length() == 4) {
            // A six-character code gives zoom 11; lengths other than 2, 4, 6 and 9 change neither
            // the map nor zoom, which then stays 0f.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7.0f).build()));
            zoom = 7.0f;
        } else if (areacode.length() == 6) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11.0f).build()));
            zoom = 11.0f;
        } else if (areacode.length() == 9) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
            zoom = 13.0f;
        }
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes arrive as bd09ll coordinates, the system the map's LatLng values use, so they go
        // straight to the map and to loads.
        option.setCoorType("bd09ll");
        option.setScanSpan(100);
        mLocClient.setLocOption(option);
        // Fixes reach myListener, which stops the client after the first one.
        mLocClient.start();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Area markers are added with no title and individual ones with a semicolon-joined
                // title, so the title tells the two apart.
                if (TextUtils.isEmpty(marker.getTitle())) {
                    // Aggregated area marker: zoom in one step and center on it
                    if (zoom >= 3 && zoom <= 7) {
                        // Zoom steps: 3 to 7 becomes 9, above 7 up to 12 becomes 13, above 12 up
                        // to 13 becomes 14; e.g. at 11 a tap jumps to 13. Above 13 or below 3 the
                        // zoom is kept and the map only recentres.
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(9.0f).build()));
                        zoom = 9.0f;
                    } else if (zoom > 7 && zoom <= 12) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
                        zoom = 13.0f;
                    } else if (zoom > 12 && zoom <= 13) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.0f).build()));
                        zoom = 14.0f;
                    }
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                    // When the animation ends, onMapStatusChangeFinish reloads markers for the new
                    // centre and zoom, unless state or firstSearch block it.
                    mBaiduMap.animateMapStatus(u);
                } else {
                    String[] arr = marker.getTitle().split(";");
                    // Index 2 is the name part in both title formats.
                    showInfowindow(marker, arr[2]);
                }
                return false;
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus status) {
            }

            public void onMapStatusChange(MapStatus status) {
            }

            public void onMapStatusChangeFinish(MapStatus status) {
                // Reload markers for the new map position unless the move came from a list click or a finished search
                if (state && firstSearch != 2) {
                    LatLng target = status.target;
                    latitude = target.latitude;
                    longitude = target.longitude;
                    // Centre and zoom are stored before the load because both loaders read these
                    // fields.
                    zoom = status.zoom;
                    if ("1".equals(type)) {
                        locationOrg();
                    } else {
                        GetLocationOrg();
                    }
                } else {
                    state = true;
                }
            }
        });
    }

    private void initData() {
        // Index 0 is the heading that clears both bounds; indexes 1 to 5 match the presets in the
        // scale list handler.
        dataScale.add("\u89c4\u6a21");
        dataScale.add("100\u5934/\u53ea\u4ee5\u4e0b");
        dataScale.add("100-500\u5934/\u53ea");
        dataScale.add("500-1000\u5934/\u53ea");
        dataScale.add("1000-5000\u5934/\u53ea");
        dataScale.add("5000\u5934/\u53ea\u4ee5\u4e0a");

    }


    /**
     * Builds the area popup: the group column shows data1 from GetArea(), and at level "1" a child
     * column shows what GetArea(code) loads for a picked group row.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_list, null);
        final ListView group = (ListView) view.findViewById(R.id.group);
        final ListView child = (ListView) view.findViewById(R.id.child);
        group.setAdapter(adapter1);
        if ("1".equals(level)) {
            child.setVisibility(View.VISIBLE);
            adapter2 = new AreaAdapter2(NewYZMapActivity.this, data2);
            child.setAdapter(adapter2);
        } else {
            child.setVisibility(View.GONE);
        }
        group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter1.changeSelected(position);
                AreaModel areaModel = data1.get(position);
                if ("1".equals(level)) {
                    // At level "1", row 0 picks that area itself; any other row only loads its
                    // children into the child column and leaves the map and popup as they are.
                    if (position == 0) {
                        tvTitle.setText(areaModel.areaName);
                        areacode = areaModel.areaCode;
                        data2.clear();
                        if (areacode.length() == 2 || areacode.length() == 4) {
                            // Same length-to-zoom rule as in InitUI.
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7.0f).build()));
                            zoom = 7.0f;
                        } else if (areacode.length() == 6) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11.0f).build()));
                            zoom = 11.0f;
                        } else if (areacode.length() == 9) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
                            zoom = 13.0f;
                        }
                        // The centre is nudged 0.001 degrees north of the area point, e.g.
                        // latitude "31.2" becomes about 31.201; no load starts here, so markers
                        // for the new area come from the settle after this animation when state
                        // and firstSearch allow it.
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(areaModel.latitude) + 0.001, Double.parseDouble(areaModel.longitude)));
                        mBaiduMap.animateMapStatus(u);
                        // dismissDropDown closes the popup and resets the arrow; the dismiss
                        // listener then calls it again, which only reloads the arrow image since
                        // dismissing a closed PopupWindow does nothing.
                        dismissDropDown(1);
                    } else {
                        GetArea(areaModel.areaCode);
                    }
                } else {
                    // Below level "1" there is one column and any row picks its area directly.
                    tvTitle.setText(areaModel.areaName);
                    areacode = areaModel.areaCode;
                    if (areacode.length() == 2 || areacode.length() == 4) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7.0f).build()));
                        zoom = 7.0f;
                    } else if (areacode.length() == 6) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11.0f).build()));
                        zoom = 11.0f;
                    } else if (areacode.length() == 9) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
                        zoom = 13.0f;
                    }
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(areaModel.latitude) + 0.001, Double.parseDouble(areaModel.longitude)));
                    mBaiduMap.animateMapStatus(u);
                    dismissDropDown(1);
                }
            }
        });
        child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Child rows index data2, which GetArea(code) filled for the last group row
                // picked.
                AreaModel areaModel = data2.get(position);
                tvTitle.setText(areaModel.areaName);
                areacode = areaModel.areaCode;
                if (areacode.length() == 2 || areacode.length() == 4) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7.0f).build()));
                    zoom = 7.0f;
                } else if (areacode.length() == 6) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11.0f).build()));
                    zoom = 11.0f;
                } else if (areacode.length() == 9) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));
                    zoom = 13.0f;
                }
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(areaModel.latitude) + 0.001, Double.parseDouble(areaModel.longitude)));
                mBaiduMap.animateMapStatus(u);
                dismissDropDown(1);

            }
        });
        // Being focusable, outside-touchable and given a background drawable, the popup closes on
        // a tap outside it, which runs the dismiss listener below.
        mPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissDropDown(1);
            }
        });
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the scale popup, where a range is typed into two fields or taken from the preset
     * list; either way minscale, maxscale and the label change and locationOrg runs.
     */
    private void showPopupWindowScale() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_scale, null);
        final EditText etMinScale = contentView.findViewById(R.id.etMinScale);
        final EditText etMaxScale = contentView.findViewById(R.id.etMaxScale);
        TextView tvSubmit = contentView.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String minScale = etMinScale.getText().toString();
                String maxScale = etMaxScale.getText().toString();
                // At least one bound is required; a single bound is allowed, e.g. min "200" with
                // max empty loads with no upper limit and shows "200-".
                if (TextUtils.isEmpty(minScale) && TextUtils.isEmpty(maxScale)) {
                    ToastUtil.toastShort(getActivity(), "\u8bf7\u8f93\u5165\u89c4\u6a21");
                    return;
                }
                // Bounds are compared numerically only when both are given; min 500 with max 100
                // is refused and nothing changes.
                if (!TextUtils.isEmpty(minScale) && !TextUtils.isEmpty(maxScale)) {
                    double min = Double.parseDouble(minScale);
                    double max = Double.parseDouble(maxScale);
                    if (min > max) {
                        ToastUtil.toastShort(getActivity(), "\u6700\u5c0f\u89c4\u6a21\u4e0d\u80fd\u5927\u4e8e\u6700\u5927\u89c4\u6a21");
                        return;
                    }
                }
                minscale = minScale;
                maxscale = maxScale;
                tvScale.setText(minscale + "-" + maxscale);
                locationOrg();
                dismissDropDown(2);
            }
        });
        // This local MyListView shadows the listview field.
        MyListView listview = contentView.findViewById(R.id.listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dataScale);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row 0 clears both bounds, rows 1 and 5 leave one side open, and row 2, for
                // example, sends 100 to 500.
                if (position == 0) {
                    minscale = "";
                    maxscale = "";
                } else if (position == 1) {
                    minscale = "";
                    maxscale = "100";
                } else if (position == 2) {
                    minscale = "100";
                    maxscale = "500";
                } else if (position == 3) {
                    minscale = "500";
                    maxscale = "1000";
                } else if (position == 4) {
                    minscale = "1000";
                    maxscale = "5000";
                } else if (position == 5) {
                    minscale = "5000";
                    maxscale = "";
                }
                tvScale.setText(dataScale.get(position));
                locationOrg();
                dismissDropDown(2);
            }
        });
        mPopupScale = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupScale.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set just before it, so adjust-resize is the mode that
        // applies.
        mPopupScale.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupScale.setFocusable(true);
        mPopupScale.setOutsideTouchable(true);
        mPopupScale.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissDropDown(2);
            }
        });
        mPopupScale.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the extra-options popup: each radio group writes its checked button's tag into clean,
     * biogasU or sewage at once, while Submit starts the load; any other load started meanwhile
     * also picks up the new values.
     */
    private void showPopupWindowMore() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_more, null);
        final RadioGroupEx radiogroup1 = contentView.findViewById(R.id.radiogroup1);
        final RadioGroupEx radiogroup2 = contentView.findViewById(R.id.radiogroup2);
        final RadioGroupEx radiogroup3 = contentView.findViewById(R.id.radiogroup3);
        TextView tvSubmit = contentView.findViewById(R.id.tvSubmit);
        radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The tag of every radio button in these groups is what gets sent to the server.
                RadioButton rb = (RadioButton) contentView.findViewById(radiogroup1.getCheckedRadioButtonId());
                clean = rb.getTag().toString();
            }
        });
        radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton rb = (RadioButton) contentView.findViewById(radiogroup2.getCheckedRadioButtonId());
                biogasU = rb.getTag().toString();
            }
        });
        radiogroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton rb = (RadioButton) contentView.findViewById(radiogroup3.getCheckedRadioButtonId());
                sewage = rb.getTag().toString();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationOrg();
                dismissDropDown(3);
            }
        });
        mPopupMore = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupMore.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupMore.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupMore.setFocusable(true);
        mPopupMore.setOutsideTouchable(true);
        mPopupMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissDropDown(3);
            }
        });
        mPopupMore.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Loads stock kinds for the spinner; an accepted response replaces kindList, and only a
     * non-empty list adds a heading plus each name to dataKind and attaches it to spType.
     */
    private void loadStockType() {
        Task_LoadStockType task = new Task_LoadStockType();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                boolean check = CommnAction.CheckReturn(obj, getActivity());
                if (check) {
                    String info = CommnAction.getInfo(obj);
                    kindList.clear();
                    Gson gson = new Gson();
                    List<StockModel> model = gson.fromJson(info, new TypeToken<ArrayList<StockModel>>() {
                    }.getType());
                    kindList.addAll(model);
                    if (model.size() > 0) {
                        // The heading at index 0 is why the spinner listener subtracts one from
                        // the position.
                        dataKind.add("\u54c1\u79cd");
                        for (int i = 0; i < model.size(); i++) {
                            dataKind.add(model.get(i).name);
                        }
                        spType.attachDataSource(dataKind);
                    }

                }
            }
        };
        task.start();
    }


    /**
     * Receives location fixes: each one updates the my-location dot, and the first also sets the
     * centre, starts a load and stops the client.
     */
    @SuppressWarnings("deprecation")
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                // Coordinates are stored before locationOrg so the request carries this fix; the
                // animation that follows can start a second load from onMapStatusChangeFinish.
                latitude = ll.latitude;
                longitude = ll.longitude;
                locationOrg();
                mBaiduMap.animateMapStatus(u);
                // Only the first fix is needed
                mLocClient.stop();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Loads entries for modes other than "1": sends centre, zoom, area and orgName plus the fixed
     * value "2" in type and kindId, and none of the filters. Response handling matches
     * locationOrg, except that the middle part of each marker title is the entry's type.
     */
    private void GetLocationOrg() {
        Task_Newlocationorg task = new Task_Newlocationorg();
        task.type = "2";
        task.latitude = latitude + "";
        task.longitude = longitude + "";
        task.zoom = zoom + "";
        task.kindId = "2";
        task.areaCode = areacode;
        task.orgName = orgName;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                boolean check = CommnAction.CheckReturn(obj, getActivity());
                if (check) {
                    String info = CommnAction.getInfo(obj);
                    // On an accepted response the list, the marker array and every overlay are
                    // cleared before rebuilding.
                    data.clear();
                    array.clear();
                    mBaiduMap.clear();
                    Gson gson = new Gson();
                    List<OrgMapModel> model = gson.fromJson(info, new TypeToken<ArrayList<OrgMapModel>>() {
                    }.getType());
                    data.addAll(model);
                    adapter.notifyDataSetChanged();
                    int size = model.size();
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    for (int i = 0; i < size; i++) {
                        OrgMapModel orgMapModel = model.get(i);
                        // data was cleared and refilled from model, so data.get(i) is
                        // model.get(i); latitude and longitude arrive as strings.
                        LatLng latlng = new LatLng(Double.parseDouble(data.get(i).latitude), Double.parseDouble(data.get(i).longitude));
                        // An empty type marks an area total, drawn as a bubble from R.layout.point
                        // with area name and count and no title. Each entry sets the list and
                        // count visibility, so the last entry wins, e.g. an area entry followed by
                        // an organisation leaves the list shown.
                        if (TextUtils.isEmpty(orgMapModel.type)) {
                            tvCount.setVisibility(View.GONE);
                            listview.setVisibility(View.GONE);
                            View contentView = inflater.inflate(R.layout.point, null);
                            TextView tvCity = contentView.findViewById(R.id.tvCity);
                            TextView tvNum = contentView.findViewById(R.id.tvNum);
                            tvCity.setText(orgMapModel.areaName);
                            tvNum.setText(orgMapModel.count);
                            BitmapDescriptor bitmap = BitmapDescriptorFactory
                                    .fromBitmap(getViewBitmap(contentView));
                            OverlayOptions option = new MarkerOptions().position(latlng)
                                    .icon(bitmap);
                            Marker marker = (Marker) mBaiduMap.addOverlay(option);
                            marker.setPosition(latlng);
                        } else {
                            tvCount.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.VISIBLE);
                            OverlayOptions option = new MarkerOptions().position(latlng)
                                    .icon(bitmap1);
                            OrgMapModel model1 = model.get(i);
                            Marker marker = (Marker) mBaiduMap.addOverlay(option);
                            marker.setPosition(latlng);
                            // Title format: id;type;orgName
                            marker.setTitle(model1.id + ";" + model1.type + ";" + model1.orgName);
                            // Only individual markers go into array; area bubbles are left out.
                            array.add(marker);
                        }
                    }
                    // After a search the first individual marker is centred and its info window
                    // shown; firstSearch 2 then stops this animation, and later moves, from
                    // reloading until it is reset.
                    if (firstSearch == 1 && !array.isEmpty()) {
                        firstSearch = 2;
                        Marker marker = array.get(0);
                        String[] arr = marker.getTitle().split(";");
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                        mBaiduMap.animateMapStatus(u);
                        showInfowindow(marker, arr[2]);
                    }
                } else {
                    // A rejected response ends any search and hides ivClose, but leaves the old
                    // markers and list in place.
                    orgName = "";
                    firstSearch = 0;
                    ivClose.setVisibility(View.GONE);
                }
            }
        };
        task.start();
    }

    /**
     * Appends a heading and every kindList name to dataKind and hands the list to the spinner,
     * keeping the heading at index 0.
     */
    private void initType() {
        dataKind.add("\u7c7b\u578b");
        int size = kindList.size();
        for (int i = 0; i < size; i++) {
            dataKind.add(kindList.get(i).name);
        }
        spType.attachDataSource(dataKind);
    }


    @Override
    public void onClick(View view) {
        // Views are told apart by identity; the final else is reached only by tvPz and tvQy, the
        // remaining views registered with this listener.
        if (view == ivBack) {
            finish();
        } else if (view == ivSearch) {
            Intent intent = new Intent(this, SearchMapActivity.class);
            // Request code 1001 is matched in onActivityResult.
            startActivityForResult(intent, 1001);
        } else if (view == ivClose) {
            // firstSearch is reset first, so the settle after this zoom change is no longer
            // blocked and may reload again.
            orgName = "";
            firstSearch = 0;
            ivClose.setVisibility(View.GONE);
            // Zoom 10 replaces the zoom used during a search, e.g. 14 from onActivityResult.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(10.0f).build()));
            zoom = 10.0f;
            if ("1".equals(type)) {
                locationOrg();
            } else {
                GetLocationOrg();
            }
        } else if (view == linTitle) {
            if (mPopup.isShowing()) {
                dismissDropDown(1);
            } else {
                // The arrow flips up while the popup is open; dismissDropDown restores the down
                // arrow.
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivTitle, options);
                mPopup.showAsDropDown(linTitle);
            }
        } else if (view == linScale) {
            if (mPopupScale.isShowing()) {
                dismissDropDown(2);
            } else {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivScale, options);
                mPopupScale.showAsDropDown(linScale);
            }
        } else if (view == linMore) {
            if (mPopupMore.isShowing()) {
                dismissDropDown(3);
            } else {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivMore, options);
                mPopupMore.showAsDropDown(linMore);
            }
        } else {
            // Both tabs are reset to the unselected look, and list data, markers and overlays are
            // cleared, before the tapped tab is highlighted and reloaded.
            tvPz.setTextColor(Color.parseColor("#6495ed"));
            tvPz.setBackgroundResource(com.epoint.resource.R.color.transparent);
            tvQy.setTextColor(Color.parseColor("#6495ed"));
            tvQy.setBackgroundResource(com.epoint.resource.R.color.transparent);
            data.clear();
            array.clear();
            mBaiduMap.clear();
            if (view == tvPz) {
                linMore.setVisibility(View.VISIBLE);
                linScale.setVisibility(View.VISIBLE);
                spType.setVisibility(View.VISIBLE);
                tvPz.setTextColor(Color.parseColor("#ffffff"));
                tvPz.setBackgroundResource(R.drawable.cornflowerblue_left_bg);
                // The tab's tag becomes type, so the tags set in the layout decide which loader
                // later reloads use: "1" means locationOrg.
                type = tvPz.getTag().toString();
                locationOrg();
            } else if (view == tvQy) {
                // The filter controls are hidden because GetLocationOrg sends none of the filters.
                linMore.setVisibility(View.GONE);
                linScale.setVisibility(View.GONE);
                spType.setVisibility(View.GONE);
                tvQy.setTextColor(Color.parseColor("#ffffff"));
                tvQy.setBackgroundResource(R.color.cornflowerblue);
                type = tvQy.getTag().toString();
                GetLocationOrg();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // state is cleared so the recentring animation below does not reload and rebuild the
        // markers being shown.
        state = false;
        // List row n must correspond to index n in array.
        final Marker marker = array.get(position);
        String[] arr = marker.getTitle().split(";");
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        mBaiduMap.animateMapStatus(u);
        showInfowindow(marker, arr[2]);
    }

    /**
     * The text view is turned into a bitmap, so the window holds no live views and its click
     * listener is the only interaction.
     */
    private void showInfowindow(final Marker marker, String orgName) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.map_item, null);
        TextView textView = view.findViewById(R.id.my_postion);
        textView.setText(orgName);
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromView(textView);
        InfoWindow mInfoWindow = new InfoWindow(descriptor, marker.getPosition(), -60, new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                // type is read when the window is tapped: "1" opens NewYZDetail2Activity with
                // title parts 0 and 1 as orgId and stockId, other values open NewYZDetailActivity
                // with parts 0 and 2 as orgId and orgName.
                final String[] arr = marker.getTitle().split(";");
                if ("1".equals(type)) {
                    Intent intent = new Intent(getActivity(), NewYZDetail2Activity.class);
                    intent.putExtra("orgId", arr[0]);
                    intent.putExtra("stockId", arr[1]);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), NewYZDetailActivity.class);
                    intent.putExtra("orgId", arr[0]);
                    intent.putExtra("orgName", arr[2]);
                    startActivity(intent);
                }
            }
        });
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Loads entries for mode "1" with centre, zoom, area, search text and every filter; filters
     * never set are passed as null. Markers are rebuilt the same way as in GetLocationOrg.
     */
    private void locationOrg() {
        Task_LocationOrg task = new Task_LocationOrg();
        task.latitude = latitude + "";
        task.longitude = longitude + "";
        task.zoom = zoom + "";
        task.maxscale = maxscale;
        task.minscale = minscale;
        task.areaCode = areacode;
        task.search = orgName;
        task.stockType = stockType;
        task.clean = clean;
        task.sewage = sewage;
        task.biogasU = biogasU;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                boolean check = CommnAction.CheckReturn(obj, getActivity());
                if (check) {
                    String info = CommnAction.getInfo(obj);
                    data.clear();
                    array.clear();
                    // Clearing all three before rebuilding keeps data, array and overlays in step.
                    mBaiduMap.clear();
                    Gson gson = new Gson();
                    List<OrgMapModel> model = gson.fromJson(info, new TypeToken<ArrayList<OrgMapModel>>() {
                    }.getType());
                    data.addAll(model);
                    adapter.notifyDataSetChanged();
                    int size = model.size();
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    for (int i = 0; i < size; i++) {
                        OrgMapModel orgMapModel = model.get(i);
                        LatLng latlng = new LatLng(Double.parseDouble(data.get(i).latitude), Double.parseDouble(data.get(i).longitude));
                        // Entries with an empty type become area bubbles; the visibility set by
                        // the last entry decides whether the list and count show.
                        if (TextUtils.isEmpty(orgMapModel.type)) {
                            tvCount.setVisibility(View.GONE);
                            listview.setVisibility(View.GONE);
                            View contentView = inflater.inflate(R.layout.point, null);
                            TextView tvCity = contentView.findViewById(R.id.tvCity);
                            TextView tvNum = contentView.findViewById(R.id.tvNum);
                            tvCity.setText(orgMapModel.areaName);
                            tvNum.setText(orgMapModel.count);
                            BitmapDescriptor bitmap = BitmapDescriptorFactory
                                    .fromBitmap(getViewBitmap(contentView));
                            OverlayOptions option = new MarkerOptions().position(latlng)
                                    .icon(bitmap);
                            Marker marker = (Marker) mBaiduMap.addOverlay(option);
                            marker.setPosition(latlng);
                        } else {
                            tvCount.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.VISIBLE);
                            OverlayOptions option = new MarkerOptions().position(latlng)
                                    .icon(bitmap1);
                            OrgMapModel model1 = model.get(i);
                            Marker marker = (Marker) mBaiduMap.addOverlay(option);
                            marker.setPosition(latlng);
                            // Title format: id;stockId;orgName
                            marker.setTitle(model1.id + ";" + model1.stockId + ";" + model1.orgName);
                            array.add(marker);
                        }
                    }
                    // A pending search centres on the first individual marker and sets firstSearch
                    // to 2, blocking reloads from map moves.
                    if (firstSearch == 1 && !array.isEmpty()) {
                        firstSearch = 2;
                        Marker marker = array.get(0);
                        String[] arr = marker.getTitle().split(";");
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                        mBaiduMap.animateMapStatus(u);
                        showInfowindow(marker, arr[2]);
                    }
                } else {
                    // A rejected response ends any search but keeps the old markers.
                    orgName = "";
                    firstSearch = 0;
                    ivClose.setVisibility(View.GONE);
                }
            }
        };
        task.start();
    }

    @Override
    protected void onPause() {
        // MapView is told of each pause, resume and destroy alongside the activity, as the map SDK
        // expects.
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
        if (mLocClient != null)
            mLocClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }

    // Renders a view that is not attached to a window into a bitmap
    private Bitmap getViewBitmap(View addViewContent) {
        // Measuring with UNSPECIFIED lets the unattached view take its own wrap size, e.g. 120 by
        // 48 pixels, and layout must follow with that size before the drawing cache has anything
        // to draw.
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        // A copy is returned because the drawing cache bitmap belongs to the view and can be
        // reused or recycled when its cache changes.
        return Bitmap.createBitmap(cacheBitmap);
    }

    /**
     * Loads the areas under the current areacode into data1 for the group column; only an accepted
     * response replaces the list.
     */
    private void GetArea() {
        Task_GetArea task = new Task_GetArea();
        task.code = areacode;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                boolean check = CommnAction.CheckReturn(obj, getActivity());
                if (check) {
                    String info = CommnAction.getInfo(obj);
                    data1.clear();
                    Gson gson = new Gson();
                    List<AreaModel> model = gson.fromJson(info, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    data1.addAll(model);
                    adapter1.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * Loads the children of a picked group row into data2; only the level "1" branch calls it, the
     * one case where adapter2 exists.
     */
    private void GetArea(String areaCode) {
        Task_GetArea task = new Task_GetArea();
        task.code = areaCode;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                boolean check = CommnAction.CheckReturn(obj, getActivity());
                if (check) {
                    String info = CommnAction.getInfo(obj);
                    data2.clear();
                    Gson gson = new Gson();
                    List<AreaModel> model = gson.fromJson(info, new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());
                    data2.addAll(model);
                    adapter2.notifyDataSetChanged();

                }
            }
        };
        task.start();
    }

    // Closes the given popup (1 area, 2 scale, other more) and resets its arrow icon
    public void dismissDropDown(int type) {
        // The parameter shadows the field type, so the display mode is not read here; any value
        // besides 1 and 2, such as 3, closes the more popup.
        if (type == 1) {
            mPopup.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivTitle, options);
        } else if (type == 2) {
            mPopupScale.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivScale, options);
        } else {
            mPopupMore.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivMore, options);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result sets firstSearch to 1 so the next accepted load centres on its first
        // individual marker, zooms to 14 and shows ivClose for cancelling.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            firstSearch = 1;
            // The Intent parameter data shadows the list field data here.
            orgName = data.getStringExtra("orgName");
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.0f).build()));
            zoom = 14.0f;
            ivClose.setVisibility(View.VISIBLE);
            // The zoom change also ends in a settle; with firstSearch still 1, that settle can
            // start a further load.
            if ("1".equals(type)) {
                locationOrg();
            } else {
                GetLocationOrg();
            }
        }
    }

}
