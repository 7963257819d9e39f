/*
 * Builds a farming app's home screen. onActivityCreated inflates the layout, wires the views in
 * InitUI, and then starts independent background request tasks for the topic grid, the notice
 * text, the weather, the menu icons and the channel tabs. Each task's RefreshHandler parses the
 * JSON reply with Gson and refills a list field that backs an adapter, the banner or the scrolling
 * ticker. Site-dependent requests run at once when a userId is stored; otherwise they run only
 * after GetSite has stored a site id. The channel list drives a ViewPager of HomeBaseFragment
 * pages, and clicks on grids, rows, icons and images open activities, many of them only after a
 * login check.
 */
package com.cyberix.newframing.frgs;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.framing.component.comm.MyRefreshLayout;
import com.cyberix.framing.component.comm.PullLayout;
import com.cyberix.framing.component.comm.SwitchTextView;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.framing.util.MyFragmentPagerAdapter;
import com.cyberix.framing.util.Utils;
import com.cyberix.newframing.action.CommonWebView;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.TipsActivity;
import com.cyberix.newframing.actys.BuyDetailActivity;
import com.cyberix.newframing.actys.FarmChannelListDetailActivity;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.FarmProduceListSellActivity;
import com.cyberix.newframing.actys.FarmServicePublicActivity;
import com.cyberix.newframing.actys.FullWebViewActivity;
import com.cyberix.newframing.actys.InsuranceListActivity;
import com.cyberix.newframing.actys.ListCircleActivity;
import com.cyberix.newframing.actys.ListSellMoreActivity;
import com.cyberix.newframing.actys.MyDealListActivity;
import com.cyberix.newframing.actys.NewChannelActivity;
import com.cyberix.newframing.actys.NewCircleListActivity;
import com.cyberix.newframing.actys.SearchChannelActivity;
import com.cyberix.newframing.actys.SupplyDetailActivity;
import com.cyberix.newframing.actys.WebUrlWebViewActivity;
import com.cyberix.newframing.adapter.ListContentAdapter;
import com.cyberix.newframing.adapter.ListTopicTextAdapter;
import com.cyberix.newframing.adapter.MainIconAdapter;
import com.cyberix.newframing.model.ChannelModel;
import com.cyberix.newframing.model.IndexBuyModel;
import com.cyberix.newframing.model.ListAdvertModel;
import com.cyberix.newframing.model.ListContentModel;
import com.cyberix.newframing.model.ListTopicModel;
import com.cyberix.newframing.model.MainIconModel;
import com.cyberix.newframing.task.Task_GetChannel;
import com.cyberix.newframing.task.Task_GetCurrWeatherInfoByAreaName;
import com.cyberix.newframing.task.Task_GetIndexBuy;
import com.cyberix.newframing.task.Task_GetListContent;
import com.cyberix.newframing.task.Task_GetListTopic;
import com.cyberix.newframing.task.Task_GetMainFuction;
import com.cyberix.newframing.task.Task_GetSite;
import com.cyberix.newframing.task.Task_ListAdvert;
import com.cyberix.newframing.task.Task_Showry;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import easechat.ECChatActivity;

import java.util.ArrayList;
import java.util.List;

public class FarmMainAppFragment extends FrameBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, PullLayout.ScrollViewListener {

    /**
     * Sent as the page number by getListContent. Nothing in this class changes it, so the home
     * list always asks for page 1.
     */
    private int currentPageIndex = 1;
    /**
     * Banner image URLs, rebuilt from imglist in the same order, so banner position i matches
     * imglist.get(i) in the click handler.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Backing list of ListContentAdapter. getListContent clears it and refills it on each
     * successful reply, so repeated calls replace rows instead of appending them.
     */
    private List<ListContentModel> data = new ArrayList<>();
    private List<ListTopicModel> topicTextList = new ArrayList<>();
    /**
     * Adverts for banner position "1". The banner click handler indexes this list directly.
     */
    private List<ListAdvertModel> imglist = new ArrayList<>();
    /**
     * Adverts for position "2". Only the first five entries are shown, in ivShouye1 to ivShouye5.
     */
    private List<ListAdvertModel> newImgList = new ArrayList<>();
    private List<MainIconModel> mainIcons = new ArrayList<>();
    /**
     * Ticker messages, built index by index from indexByData so that a ticker tab index selects
     * the matching IndexBuyModel.
     */
    private List<String> mdata = new ArrayList<>();
    private List<IndexBuyModel> indexByData = new ArrayList<>();
    /**
     * Page fragments cached by pager position and created lazily in PageAdapter.getItem. Entry 0
     * is the page the pull-to-refresh finish listener asks to refresh.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    private LinearLayout linWeather, linTop, linSearch, linGX;
    private MyListView myListView;
    private ListContentAdapter adapter;
    private MyGridView gvMainIcon, gvText;
    private MainIconAdapter iconAdapter;
    private ListTopicTextAdapter topicTextAdapter;
    private Banner banner;
    private RelativeLayout rlTop;
    private SwitchTextView switchViewText;
    private AppBarLayout scroll;
    private Toolbar toolbar;
    private TextView tvLeft, tvCount, tvMore, tvUpdateTime, tvTemp, tvPhenName, tvWind, tvWater, tvNextDay, tvCurrDateDesc, tvCity;
    private ImageView ivPhen, ivShouye1, ivShouye2, ivShouye3, ivShouye4, ivShouye5, ivMessage;
    /**
     * Filled only after layout by the post in InitUI. space is the collapse distance over which
     * the toolbar fades in, and it stays 0 until measured.
     */
    int toolbarheight, space, allheight;
    private MyRefreshLayout myRefreshLayout;
    private GlideImageLoader glide;
    private ViewPager farm_main_vp;
    TabLayout tabLayout;
    public PageAdapter pageAdapter;
    /**
     * Channel list behind the pager: its size is the page count and its names are the tab titles.
     * initTab inserts a synthetic channel with an empty id at index 0.
     */
    private List<ChannelModel> yh_types = new ArrayList<>();

    /**
     * Hides the navigation bar and sets the layout before InitUI, because every findViewById there
     * needs the inflated layout.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getNbBar().hide();
        setLayout(R.layout.farm_main_app);

        // Read once here to decide which startup path runs. Later handlers read the stored config
        // again themselves.
        String userId = FrmDBService.getConfigValue("userId");

        InitUI();
        //获取轮播上方文字
        getListTopic();
//        获取天气预报和防农地信息
        getShowry();
//        获取实时天气
        getCurrWeatherInfo();
//        获取菜单
        getMainFuction();
        // With no logged-in user there may be no site id yet, so GetSite fetches and stores one
        // and then starts the four site-dependent requests itself. A logged-in user starts them
        // directly.
        if (TextUtils.isEmpty(userId)) {
            GetSite();
        } else {
            getListAdvert();
            getNewListAdvert();
            getListContent();
            getIndexBuy();
        }
        // Runs last. The pager adapter already exists from InitUI and shows no pages until this
        // reply fills yh_types.
        initTab();


    }

    /**
     * Re-fetches the content that can change while the screen is hidden. Banners, topics and
     * channel tabs are not reloaded here. Each handler clears its list before adding, so a reply
     * that overlaps the startup request replaces that request's data rather than doubling it.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        getListContent();
        getShowry();
        getIndexBuy();
        getCurrWeatherInfo();
        getMainFuction();

    }

    @SuppressLint("WrongConstant")
    private void InitUI() {
        glide = new GlideImageLoader();
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvUpdateTime = (TextView) findViewById(R.id.tvUpdateTime);
        tvTemp = (TextView) findViewById(R.id.tvTemp);
        tvPhenName = (TextView) findViewById(R.id.tvPhenName);
        tvWind = (TextView) findViewById(R.id.tvWind);
        tvWater = (TextView) findViewById(R.id.tvWater);
        tvNextDay = (TextView) findViewById(R.id.tvNextDay);
        tvCurrDateDesc = (TextView) findViewById(R.id.tvCurrDateDesc);
        ivPhen = (ImageView) findViewById(R.id.ivPhen);
        ivShouye1 = (ImageView) findViewById(R.id.ivShouye1);
        ivShouye2 = (ImageView) findViewById(R.id.ivShouye2);
        ivShouye2.setOnClickListener(this);
        ivShouye3 = (ImageView) findViewById(R.id.ivShouye3);
        ivShouye3.setOnClickListener(this);
        ivShouye4 = (ImageView) findViewById(R.id.ivShouye4);
        ivShouye4.setOnClickListener(this);
        ivShouye5 = (ImageView) findViewById(R.id.ivShouye5);
        ivShouye5.setOnClickListener(this);
        scroll = (AppBarLayout) findViewById(R.id.scroll);
        tabLayout = (TabLayout) this.findViewById(R.id.tab_wrapper);
        // Created before the channels arrive, so getCount is 0 until initTab fills yh_types and
        // calls notifyDataSetChanged.
        pageAdapter = new FarmMainAppFragment.PageAdapter(getChildFragmentManager());
        farm_main_vp = (ViewPager) findViewById(R.id.farm_main_vp);
        farm_main_vp.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(farm_main_vp);
        toolbar = (Toolbar) findViewById(R.id.yh_tool);
        toolbar.setVisibility(View.INVISIBLE);
        myRefreshLayout = (MyRefreshLayout) findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setAppBarLayout(scroll);
        // When the pull gesture ends, the refresh is delegated to the page-0 fragment. Only when
        // that fragment reports that it has finished does the pager return to page 0 and the
        // spinner stop. If page 0 has not been created yet, the spinner stops at once.
        myRefreshLayout.setFinisListener(new MyRefreshLayout.onFinishListener() {
            @Override
            public void onFinished() {
                HomeBaseFragment homeBaseFragment = (HomeBaseFragment) fragments.get(0);
                if (homeBaseFragment == null) {
                    myRefreshLayout.stopAnimator();
                    return;
                }
                // The listener is replaced on every pull, so only the latest pull's callback stops
                // the animator.
                homeBaseFragment.setFinishListener(new HomeBaseFragment.onFinishListener() {
                    @Override
                    public void onFinished() {
                        if (farm_main_vp.getCurrentItem() != 0) {
                            farm_main_vp.setCurrentItem(0);
                        }
                        myRefreshLayout.stopAnimator();
                    }
                });
                homeBaseFragment.refresh();
            }
        });

        // 让 toolbar 位于状态栏下方
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();

        // Only margin-type layout params carry topMargin. With any other type the toolbar is left
        // unmoved.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {

            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = Utils.getStatusHeight(getContext());
            toolbar.setLayoutParams(layoutParams);

        }
        // Posted so the heights are read after layout, when they are non-zero. Until this runs,
        // space is 0 and the offset listener below does nothing.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                toolbarheight = toolbar.getHeight();
                allheight = scroll.getHeight();
                space = allheight - toolbarheight;
            }
        });

        scroll.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the share of the collapse distance already scrolled. For example,
                // allheight 600 and toolbarheight 150 give space 450; an offset of -225 gives
                // alpha 0.5. At offset 0 the toolbar is also made INVISIBLE, and it becomes
                // visible again as soon as scrolling resumes.
                if (space != 0) {
                    float percenlondate = Math.abs(verticalOffset) / (float) space;
                    toolbar.setAlpha(percenlondate);
                    if (percenlondate == 0) {
                        toolbar.setVisibility(View.INVISIBLE);
                    } else if (toolbar.getVisibility() == View.INVISIBLE) {
                        toolbar.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        tvLeft = (TextView) findViewById(R.id.main_fragment_topLeftTv);
        ivMessage = (ImageView) findViewById(R.id.ivMessage);
        // The message icon and the left label start with a gray tint. onScrollChanged later
        // switches them between gray and white.
        int colors = getResources().getColor(com.epoint.resource.R.color.gray);
        ivMessage.setColorFilter(colors);
        tvLeft.setTextColor(colors);

        linTop = (LinearLayout) findViewById(R.id.linTop);
        // The top bar starts fully transparent. mutate() keeps the alpha change from reaching
        // other views that share the same drawable state.
        Drawable background = linTop.getBackground();
        if (background != null) {
            background.mutate().setAlpha(0);
        }
        banner = (Banner) findViewById(R.id.banner);
        // The index comes from images, which was built in imglist order. The link gets the stored
        // userId and organizationId appended as query parameters. An entry with an empty link does
        // nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                ListAdvertModel listAdvertModel = imglist.get(i);
                String urlpath = listAdvertModel.urlpath;//链接
                if (!TextUtils.isEmpty(urlpath)) {
                    Intent intent = new Intent(getActivity(), FullWebViewActivity.class);
                    intent.putExtra("url", urlpath + "?userid=" + FrmDBService.getConfigValue("userId")
                            + "&orgid=" + FrmDBService.getConfigValue("organizationId"));
                    startActivity(intent);
                    return;
                }
            }
        });

        switchViewText = (SwitchTextView) findViewById(R.id.switchViewText);
        linWeather = (LinearLayout) findViewById(R.id.linWeather);
        linWeather.setOnClickListener(this);
        tvMore = (TextView) findViewById(R.id.tvMore);
        tvMore.setOnClickListener(this);
        gvText = (MyGridView) findViewById(R.id.gvText);
        topicTextAdapter = new ListTopicTextAdapter(getActivity(), topicTextList);
        gvText.setAdapter(topicTextAdapter);
        gvText.setOnItemClickListener(this);

        gvMainIcon = (MyGridView) findViewById(R.id.gvMainIcon);
        iconAdapter = new MainIconAdapter(getActivity(), mainIcons);
        gvMainIcon.setAdapter(iconAdapter);
        gvMainIcon.setOnItemClickListener(this);

        myListView = (MyListView) findViewById(R.id.myList);
        adapter = new ListContentAdapter(getActivity(), data);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(this);

        linGX = (LinearLayout) findViewById(R.id.linGX);
        linGX.setOnClickListener(this);

        // The district replaces the left label only when it is stored; otherwise the label keeps
        // its layout text. The city label, by contrast, is set even when the value is empty.
        String district = FrmDBService.getConfigValue("District");
        if (!TextUtils.isEmpty(district)) {
            tvLeft.setText(district);
        }
        tvCity = (TextView) findViewById(R.id.tvCity);
        String city = FrmDBService.getConfigValue("City");
        tvCity.setText(city);

        tvCount = (TextView) findViewById(R.id.tvCount);
        linSearch = (LinearLayout) findViewById(R.id.linSearch);
        linSearch.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        // The index selects the IndexBuyModel parallel to the tapped ticker message. A user who is
        // not logged in goes to login first. Type "1" opens the buy detail, type "2" opens the
        // supply detail, and any other type does nothing.
        switchViewText.setOnClickTabListener(new SwitchTextView.OnClickTabListener() {
            @Override
            public void onClickTab(int index) {
                String userId = FrmDBService.getConfigValue("userId");
                String type = indexByData.get(index).type;
                String producebuyId = indexByData.get(index).buyId;
                if (TextUtils.isEmpty(userId)) {
                    Intent intent1 = new Intent(getActivity(), FarmLoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                if ("1".equals(type)) {
                    Intent intent = new Intent(getActivity(), BuyDetailActivity.class);
                    intent.putExtra("producebuyId", producebuyId);
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    Intent intent = new Intent(getActivity(), SupplyDetailActivity.class);
                    intent.putExtra("producebuyId", producebuyId);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Link URLs taken from the getShowry reply when present. ncjrqx decides in onItemClick whether
     * the finance icon opens a web page or the native list.
     */
    private String ncjrqx, nybxqx;

    /*获取气象公服防农地*/
    private void getShowry() {
        // Shows the reply's txt field in tvCount. The two link fields are optional: Gson's get
        // returns null for a missing key, and the resulting exception is caught, so a missing link
        // keeps its previous value.
        Task_Showry task_showry = new Task_Showry();
        task_showry.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                boolean isOk = CommnAction.CheckReturn(object, getActivity());
                if (isOk) {
                    JsonObject jsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    String txt = data.get("txt").getAsString();
                    try {
                        nybxqx = data.get("nybxqx").getAsString();
                    } catch (Exception e) {

                    }
                    try {
                        ncjrqx = data.get("ncjrqx").getAsString();
                    } catch (Exception e) {

                    }
                    tvCount.setText(txt);
                }
            }
        };
        task_showry.start();

    }

    /*当日实时天气*/
    private void getCurrWeatherInfo() {
        // Falls back to a fixed default city and district when none is stored, so the request
        // always has an area name.
        String city = FrmDBService.getConfigValue("City");
        String district = FrmDBService.getConfigValue("District");
        if (TextUtils.isEmpty(city)) {
            city = "泰州市";
        }
        if (TextUtils.isEmpty(district)) {
            district = "海陵区";
        }
        Task_GetCurrWeatherInfoByAreaName task_getCurrWeatherInfoByAreaName = new Task_GetCurrWeatherInfoByAreaName();
        task_getCurrWeatherInfoByAreaName.cityAreaName = city;
        task_getCurrWeatherInfoByAreaName.districtAreaName = district;
        task_getCurrWeatherInfoByAreaName.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // Uses the weather-specific return check. A failed check or any exception while
                // reading the fields hides the whole weather block instead of showing partial
                // data.
                boolean isOk = CommnAction.CheckWeatherReturn(object, getActivity());
                if (isOk) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        String currDateDesc = data.get("currDateDesc").getAsString();
                        String forecastTime = data.get("forecastTime").getAsString();
                        String maxTemp2 = data.get("maxTemp2").getAsString();
                        String minTemp2 = data.get("minTemp2").getAsString();
                        String pRE_h = data.get("pRE_h").getAsString();
                        String temperature = data.get("temperature").getAsString();
                        String weatherPhenName = data.get("weatherPhenName").getAsString();
                        String weatherPhenName2 = data.get("weatherPhenName2").getAsString();
                        String windDirectionName = data.get("windDirectionName").getAsString();
                        String windDirectionName2 = data.get("windDirectionName2").getAsString();
                        String windPowerName = data.get("windPowerName").getAsString();
                        String windPowerName2 = data.get("windPowerName2").getAsString();

                        // Caches the current temperature and weather name in secure config for
                        // other screens.
                        FrmDBService.setSecurityValue("Temperature", temperature);
                        FrmDBService.setSecurityValue("WeatherPhenName", weatherPhenName);
                        tvUpdateTime.setText("更新时间：" + forecastTime);
                        tvTemp.setText(temperature + "℃");
                        tvPhenName.setText(weatherPhenName);
                        // Precipitation gets a unit suffix unless it equals the fixed no-data
                        // placeholder, which is shown as it is.
                        if (!"无".equals(pRE_h)) {
                            pRE_h += "mm";
                        }
                        tvWater.setText("降水量：" + pRE_h);
                        tvCurrDateDesc.setText(currDateDesc);
                        tvNextDay.setText("明天 " + weatherPhenName2 + " " + minTemp2 + "℃-" + maxTemp2 + "℃ " + windDirectionName2 + " " + windPowerName2);
//                天气图标
                        if (weatherPhenName.contains("晴")) {
                            glide.displayImage(getActivity(), R.drawable.fram_sun, ivPhen);
                        } else if (weatherPhenName.contains("阴")) {
                            glide.displayImage(getActivity(), R.drawable.fram_nosun, ivPhen);
                        } else if (weatherPhenName.contains("多云")) {
                            glide.displayImage(getActivity(), R.drawable.fram_cloud, ivPhen);
                        } else if (weatherPhenName.contains("雨")) {
                            glide.displayImage(getActivity(), R.drawable.fram_rain, ivPhen);
                        } else if (weatherPhenName.contains("雪")) {
                            glide.displayImage(getActivity(), R.drawable.fram_snow, ivPhen);
                        } else if (weatherPhenName.contains("雷")) {
                            glide.displayImage(getActivity(), R.drawable.fram_lighting, ivPhen);
                        }
                        int colors = getResources().getColor(com.epoint.resource.R.color.gray);
                        ivPhen.setColorFilter(colors);
                        ImageView ivWater = (ImageView) findViewById(R.id.ivWater);
                        ivWater.setColorFilter(colors);
                        ImageView ivQx = (ImageView) findViewById(R.id.ivQx);
                        ivQx.setColorFilter(colors);
                        ImageView weather_loc = (ImageView) findViewById(R.id.weather_loc);
                        weather_loc.setColorFilter(colors);
                        ImageView weather_day = (ImageView) findViewById(R.id.weather_day);
                        weather_day.setColorFilter(colors);
                        linWeather.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        linWeather.setVisibility(View.GONE);
                    }

                } else {
//                    没数据就隐藏整块气象
                    linWeather.setVisibility(View.GONE);
                }
            }
        };
        task_getCurrWeatherInfoByAreaName.start();
    }

    /**
     * Uses the stored city as the site name, or a fixed default city when none is stored.
     */
    private void GetSite() {
        String city = FrmDBService.getConfigValue("City");
        String siteName = city;
        if (TextUtils.isEmpty(city)) {
            siteName = "泰州市";
        }
        Task_GetSite task_getSite = new Task_GetSite();
        task_getSite.siteName = siteName;
        task_getSite.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                boolean isOk = CommnAction.CheckReturn(object, getActivity());
                if (isOk) {
                    JsonObject jsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // The site id is saved under the key "sideId" exactly as written. The
                    // site-dependent requests then start only after a successful reply; on failure
                    // none of them run.
                    String siteId = data.get("siteId").getAsString();
                    FrmDBService.setSecurityValue("sideId", siteId);
                    getListAdvert();
                    getNewListAdvert();
                    getListContent();
                    getIndexBuy();
                }

            }
        };
        task_getSite.start();

    }

    /*轮播上的一些小广告图片*/
    private void getNewListAdvert() {
        // Requests adverts for position "2".
        Task_ListAdvert listAdvert = new Task_ListAdvert();
        listAdvert.position = "2";
        listAdvert.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                boolean isOk = CommnAction.CheckReturn(object, getActivity());
                if (isOk) {
                    String info = CommnAction.getInfo(object);
                    newImgList.clear();
                    List<ListAdvertModel> listAdvertModels = new Gson().fromJson(info, new TypeToken<ArrayList<ListAdvertModel>>() {
                    }.getType());
                    newImgList.addAll(listAdvertModels);
                    // 五张图片都在时才显示
                    if (newImgList.size() > 4) {
                        glide.displayImage(getActivity(), newImgList.get(0).imgUrl, ivShouye1);
                        glide.displayImage(getActivity(), newImgList.get(1).imgUrl, ivShouye2);
                        glide.displayImage(getActivity(), newImgList.get(2).imgUrl, ivShouye3);
                        glide.displayImage(getActivity(), newImgList.get(3).imgUrl, ivShouye4);
                        glide.displayImage(getActivity(), newImgList.get(4).imgUrl, ivShouye5);
                    }
                }
            }
        };
        listAdvert.start();
    }

    /*菜单*/
    private void getMainFuction() {
        // Replaces the icon grid's list in place and notifies the adapter, so the grid and
        // onItemClick's mainIcons lookups stay in step.
        Task_GetMainFuction main_getMainFuction = new Task_GetMainFuction();
        main_getMainFuction.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                boolean isOk = CommnAction.CheckReturn(object, getActivity());
                if (isOk) {
                    mainIcons.clear();
                    String info = CommnAction.getInfo(object);
                    List<MainIconModel> mainIconModels = new Gson().fromJson(info, new TypeToken<ArrayList<MainIconModel>>() {
                    }.getType());
                    mainIcons.addAll(mainIconModels);
                    iconAdapter.notifyDataSetChanged();
                }
            }
        };
        main_getMainFuction.start();
    }

    /*更新banner*/
    private void getListAdvert() {
        // Requests adverts for position "1" and rebuilds the parallel images list that the banner
        // displays.
        Task_ListAdvert listAdvert = new Task_ListAdvert();
        listAdvert.position = "1";
        listAdvert.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                boolean isOk = CommnAction.CheckReturn(object, getActivity());
                if (isOk) {
                    String info = CommnAction.getInfo(object);
                    imglist.clear();
                    images.clear();
                    List<ListAdvertModel> listAdvertModels = new Gson().fromJson(info, new TypeToken<ArrayList<ListAdvertModel>>() {
                    }.getType());
                    imglist.addAll(listAdvertModels);
                    for (ListAdvertModel listAdvertModel : imglist) {
                        String url = listAdvertModel.imgUrl;
                        images.add(url);
                    }
                    //        设置轮播时长
                    banner.setImageLoader(glide);
                    banner.setDelayTime(5000);
                    // 指示器靠右
                    banner.setIndicatorGravity(7);
                    banner.setImages(images);
                    banner.isAutoPlay(true);
                    banner.start();
                }
            }
        };
        listAdvert.start();
    }

    /**
     * Asks for page currentPageIndex with pagesize 3 and the recommended flag "1". It also clears
     * mdata, the ticker message list that getIndexBuy rebuilds.
     */
    private void getListContent() {
        Task_GetListContent listContent = new Task_GetListContent();
        listContent.pageno = "" + currentPageIndex;
        listContent.pagesize = "3";
        listContent.isRecommd = "1";
        listContent.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                boolean isOk = CommnAction.CheckReturn(object, getActivity());
                if (isOk) {
                    String info = CommnAction.getInfo(object);
                    data.clear();
                    mdata.clear();
                    List<ListContentModel> listContentModels = new Gson().fromJson(info, new TypeToken<ArrayList<ListContentModel>>() {
                    }.getType());
                    data.addAll(listContentModels);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        listContent.start();
    }

    /**
     * Fills indexByData and mdata from the same parsed list in the same order, so ticker index i
     * always refers to indexByData.get(i).
     */
    private void getIndexBuy() {
        Task_GetIndexBuy listContent = new Task_GetIndexBuy();
        listContent.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                boolean isOk = CommnAction.CheckReturn(object, getActivity());
                if (isOk) {
                    String info = CommnAction.getInfo(object);
                    mdata.clear();
                    indexByData.clear();
                    List<IndexBuyModel> listContentModels = new Gson().fromJson(info, new TypeToken<ArrayList<IndexBuyModel>>() {
                    }.getType());
                    indexByData.addAll(listContentModels);
                    for (int i = 0; i < listContentModels.size(); i++) {
                        mdata.add(listContentModels.get(i).msg);
                    }
                    switchViewText.addData(mdata);
                    switchViewText.startScroll();//开始轮播
                }
            }
        };
        listContent.start();
    }

    /**
     * Requests home topics with pagesize 6 for the text grid under the banner.
     */
    private void getListTopic() {
        Task_GetListTopic listTopic = new Task_GetListTopic();
        listTopic.isHome = "1";
        listTopic.pagesize = "6";
        listTopic.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                boolean isOk = CommnAction.CheckReturn(object, getActivity());
                if (isOk) {
                    String info = CommnAction.getInfo(object);
                    topicTextList.clear();
                    List<ListTopicModel> listTopicModels = new Gson().fromJson(info, new TypeToken<ArrayList<ListTopicModel>>() {
                    }.getType());
                    topicTextList.addAll(listTopicModels);
                    topicTextAdapter.notifyDataSetChanged();
                }
            }
        };
        listTopic.start();
    }

    /**
     * Page adapter over yh_types, backed by the fragments cache.
     */
    public class PageAdapter extends MyFragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (fragments.get(i) == null) {
                HomeBaseFragment fragment = HomeBaseFragment.newInastance(yh_types.get(i).channelid);
                fragments.put(i, fragment);
            }
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return yh_types.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return yh_types.get(position).channelname;
        }
    }

    /**
     * The source is chosen by comparing the clicked row's parent with each adapter view, so one
     * listener serves the content list, the topic grid and the icon grid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view.getParent() == myListView) {
            ListContentModel listContentModel = data.get(position);
            Intent intent = new Intent(getActivity(), FarmChannelListDetailActivity.class);
            // Opens the article through a relative content path built from articleId.
            intent.putExtra("url", "/content/view.html?articleid=" + listContentModel.articleId);
            startActivity(intent);
        } else if (view.getParent() == gvText) {
            ListTopicModel listTopicModel = topicTextList.get(position);
            Intent intent = new Intent(getActivity(), ListCircleActivity.class);
            intent.putExtra("topicModel", listTopicModel);
            startActivity(intent);
        } else if (view.getParent() == gvMainIcon) {
            String userId = FrmDBService.getConfigValue("userId");
            String orgId = FrmDBService.getConfigValue("organizationId");
            String type = FrmDBService.getConfigValue("type");
            String areaCode = FrmDBService.getConfigValue("areaCode");
            MainIconModel mainIconModel = mainIcons.get(position);
            // Icons are routed by their server-supplied type. This type opens a fixed web page
            // with no login check.
            if ("nyzf".equals(mainIconModel.type)) {
                Intent intent = new Intent(getActivity(), WebUrlWebViewActivity.class);
                intent.putExtra("url", "https://weather.farmservice.example/web/agriLow.html");
                intent.putExtra("title", "农业执法");
                startActivity(intent);
            } else if ("nybx".equals(mainIconModel.type) || "nyqx".equals(mainIconModel.type) || "zlzs".equals(mainIconModel.type)) {
                // These three types need a login. nyqx always opens its URL with "?n=1".
                if (TextUtils.isEmpty(userId)) {
                    Intent intent1 = new Intent(getActivity(), FarmLoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                if ("nyqx".equals(mainIconModel.type)) {
                    Intent intent = new Intent(getActivity(), CommonWebView.class);
                    intent.putExtra("url", mainIconModel.url + "?n=1");
                    startActivity(intent);
                } else if (type.equals("1") && areaCode.startsWith("3212")) {
                    Intent intent = new Intent(getActivity(), CommonWebView.class);
                    String url = "";
                    if ("zlzs".equals(mainIconModel.type)) {
                        url = mainIconModel.url + "?userid=" + FrmDBService.getConfigValue("userId")
                                + "&orgid=" + FrmDBService.getConfigValue("organizationId");
                    } else {
                        url = mainIconModel.url + "?userid=" + FrmDBService.getConfigValue("userId")
                                + "&orgid=" + FrmDBService.getConfigValue("organizationId") + "&n=1";
                    }
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
//               非泰州权限提示
                    toTips();
                }
            } else if ("ncjr".equals(mainIconModel.type)) {
                // The finance icon needs a login and then an organization; without an organization
                // a dialog is shown instead. It opens the native list with type "3" when no ncjrqx
                // link arrived from getShowry, and the web link otherwise.
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(getActivity(), FarmLoginActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(orgId)) {
                    FarmMainAppAction.showDialog(getActivity());
                    return;
                }
//            没有则从原生进
                if (TextUtils.isEmpty(ncjrqx)) {
                    Intent intent = new Intent(getActivity(), InsuranceListActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(getActivity(), FullWebViewActivity.class);
                    intent1.putExtra("url", ncjrqx + "?userid=" + FrmDBService.getConfigValue("userId")
                            + "&orgid=" + FrmDBService.getConfigValue("organizationId"));
                    startActivity(intent1);
                }
            } else {
                try {
                    // Any other icon names its target activity class in action; newlines and tabs
                    // are stripped before the lookup. A class that cannot be found is only logged,
                    // and nothing opens.
                    Class<?> clazz = Class.forName(mainIconModel.action.replace("\n", "").replace("\t", ""));
                    Intent intent = new Intent(getActivity(), clazz);
                    // A url containing "http" is passed as a web address with userid and type
                    // appended. Any other non-empty url is passed as the "type" extra instead.
                    if (!TextUtils.isEmpty(mainIconModel.url)) {
                        if (mainIconModel.url.contains("http")) {
                            intent.putExtra("url", mainIconModel.url + "?userid=" + userId + "&type=" + type);
                        } else {
                            intent.putExtra("type", mainIconModel.url);
                        }
                    }
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        String userId = FrmDBService.getConfigValue("userId");
        String userType = FrmDBService.getConfigValue("type");
        if (v == linWeather) {
            Intent intent = new Intent(getActivity(), FullWebViewActivity.class);
            // userId is appended directly after the base weather URL, with no separator added
            // here, followed by an orgid parameter.
            intent.putExtra("url", FramBaseInfo.getWeatherWebUrl() + userId + "&orgid=" + FrmDBService.getConfigValue("organizationId"));
            startActivity(intent);
        } else if (v == tvMore) {
            Intent intent = new Intent(getActivity(), NewChannelActivity.class);
            startActivity(intent);
        } else if (v == linGX) {
//            一块社区
            Intent intent = new Intent(getActivity(), NewCircleListActivity.class);
            startActivity(intent);
        } else if (v == ivMessage) {
            if (TextUtils.isEmpty(userId)) {
                Intent intent = new Intent(getActivity(), FarmLoginActivity.class);
                startActivity(intent);
            } else {
                // The message and search targets respond only while the toolbar alpha is non-zero,
                // that is, once the app bar has started collapsing and the toolbar is fading in.
                if (toolbar.getAlpha() != 0) {
                    startActivity(new Intent(getActivity(), ECChatActivity.class));
                }
            }
        } else if (v == linSearch) {
            if (toolbar.getAlpha() != 0) {
                startActivity(new Intent(getActivity(), SearchChannelActivity.class));
            }
        } else if (v == ivShouye2) {
            startActivity(new Intent(getActivity(), FarmProduceListSellActivity.class));
        } else if (v == ivShouye3) {
            startActivity(new Intent(getActivity(), ListSellMoreActivity.class));
        } else if (v == ivShouye4) {
            if (TextUtils.isEmpty(userId)) {
                startActivity(new Intent(getActivity(), FarmLoginActivity.class));
            } else {
                // Logged-in users of type "1" see their deal list. Any other type opens the
                // service publishing screen.
                if ("1".equals(userType)) {
                    startActivity(new Intent(getActivity(), MyDealListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), FarmServicePublicActivity.class));
                }
            }
        } else if (v == ivShouye5) {
            // Opens the circle list for a fixed topic id "1" with a fixed topic name.
            Intent intent = new Intent(getActivity(), ListCircleActivity.class);
            intent.putExtra("topicId", "1");
            intent.putExtra("topicName", "开心农场");
            startActivity(intent);
        }
    }

    private void setImageBackground(int selectItems) {
        try {
            for (int i = 0; i < tips.length; i++) {
                if (i == selectItems) {
                    tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
            }
        } catch (Exception e) {
        }

    }

    private ImageView[] tips;

    /**
     * Banner autoplay follows the fragment's start and stop, so slides do not advance while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onInVisible() {
        super.onInVisible();
    }


    /**
     * Fades the top bar in while the banner scrolls past. For example, with relHeight 500 and
     * bannerHeight 300: y below 400 stays transparent; y 650 gives temp 150, which is over 100, so
     * the tint is gray and alpha is 150/300*255 = 127. A y of 800 or more pins alpha at 245.
     */
    @Override
    public void onScrollChanged(PullLayout scrollView, int x, int y, int oldX, int oldY) {
        int relHeight = rlTop.getHeight();
        int bannerHeight = banner.getHeight();
        if (y < ((relHeight * 4) / 5)) {
            linTop.getBackground().mutate().setAlpha(0);
        } else {
            if (banner != null && banner.getHeight() > 0) {
                int temp = y - relHeight;
                if (temp < bannerHeight) {
                    // The tint switches from white to gray after a third of the banner height.
                    // When temp is negative, the alpha is clamped to 0.
                    if (temp > (bannerHeight / 3)) {
                        int colors = getResources().getColor(com.epoint.resource.R.color.gray);
                        ivMessage.setColorFilter(colors);
                        tvLeft.setTextColor(colors);
                    } else {
                        int colors = getResources().getColor(com.epoint.resource.R.color.white);
                        ivMessage.setColorFilter(colors);
                        tvLeft.setTextColor(colors);
                    }
                    Float temp1 = new Float(temp);
                    Float temp2 = new Float(bannerHeight);
                    Float temp3 = temp1 / temp2;
                    Float temp4 = temp3 * 255;
                    int relAlph = Math.max(0, temp4.intValue());
                    linTop.getBackground().mutate().setAlpha(relAlph);
                } else {
                    linTop.getBackground().mutate().setAlpha(245);
                }
            }
        }
    }

    private void toTips() {
        // On Lollipop and later the tips screen opens with a scene transition. Older versions
        // start it plainly.
        Intent intent = new Intent(getActivity(), TipsActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity());
            startActivity(intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the channel tabs, puts a synthetic recommended channel with empty fields in front, and
     * refreshes the pager.
     */
    private void initTab() {
        Task_GetChannel Task_GetChannel = new Task_GetChannel();
        Task_GetChannel.refreshHandler = new BaseRequestor.RefreshHandler() {
            @SuppressLint("WrongConstant")
            @Override
            public void refresh(Object object) {
                Boolean isOk = CommnAction.CheckReturn(object, getContext());//先调用一次就可以判断出是否报错
                if (isOk) {
                    String info = CommnAction.getInfo(object);
                    yh_types.clear();
                    List<ChannelModel> channelModels = new Gson().fromJson(info, new TypeToken<ArrayList<ChannelModel>>() {
                    }.getType());
                    yh_types.addAll(channelModels);
                    ChannelModel channelModel = new ChannelModel();
                    channelModel.channelname = "推荐";
                    channelModel.channelid = "";
                    channelModel.isparent = "";
                    channelModel.type = "";
                    yh_types.add(0, channelModel);
                    pageAdapter.notifyDataSetChanged();
                    // The offscreen limit equals the page count, so every channel page stays alive
                    // once it has been created.
                    farm_main_vp.setOffscreenPageLimit(yh_types.size());
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    // A single inflated TextView serves as the custom view of whichever tab is
                    // selected. It is attached to tab 0 first, because that tab starts selected
                    // and the listener below does not fire for it.
                    final TextView textView = (TextView) inflater.inflate(R.layout.tab_item_text, null);
                    TabLayout.Tab tab0 = tabLayout.getTabAt(0);
                    if (tab0 != null)
                        tab0.setCustomView(textView);
                    textView.setTextSize(20);
                    textView.setText(yh_types.get(0).channelname);
                    // On selection the shared TextView takes the tab's title and moves to that
                    // tab. On unselection the custom view is removed, so only the selected tab
                    // shows the enlarged text.
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            textView.setTextSize(20);
                            textView.setText(tab.getText());
                            tab.setCustomView(textView);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            tab.setCustomView(null);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                }
            }
        };
        Task_GetChannel.start();
    }


}
