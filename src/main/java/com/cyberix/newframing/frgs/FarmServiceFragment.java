/*
 * Builds the home screen of the service app: a paged grid of menu entries fetched from the server,
 * a weather header, shortcut tiles that open other screens, and a draggable publish button.
 * onActivityCreated sets the layout, binds views in InitUI, then starts the menu and weather
 * requests, whose callbacks fill the shared data list and the header text views. loadViews turns
 * the menu list into one grid page per eight entries plus matching indicator dots, and caches the
 * container size that onTouch uses to keep the dragged button inside it. A main-thread Handler and
 * a counter thread together tell a short tap on that button from a long press, and scrolling fades
 * in the top bar's background.
 */
package com.cyberix.newframing.frgs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.String.StringHelp;
import com.pellatra.frame.core.controls.EpointToast;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.component.comm.MyScrollview;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.FarmSHServiceActivity;
import com.cyberix.newframing.actys.FarmServicePublicActivity;
import com.cyberix.newframing.actys.FarmZFServiceActivity;
import com.cyberix.newframing.actys.FarmZJServiceActivity;
import com.cyberix.newframing.actys.MyDealListActivity;
import com.cyberix.newframing.actys.MyPublishListActivity;
import com.cyberix.newframing.actys.SearchChannelActivity;
import com.cyberix.newframing.adapter.ListMyGridViewAdapter;
import com.cyberix.newframing.adapter.MyViewPagerAdapter;
import com.cyberix.newframing.model.AppMenuModel;
import com.cyberix.newframing.task.Task_GetBaiduWeather;
import com.cyberix.newframing.task.Task_GetMenu;

import easechat.ECChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务APP主页面
 */

public class FarmServiceFragment extends FrameBaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener,  View.OnTouchListener,  MyScrollview.ScrollViewListener {

    private LinearLayout group,linService,linTop;
    private MyScrollview myScrollview;
    private ViewPager mViewPager;
    private Button btnPub;
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Menu entries from the last successful getMenu response; the grid adapters and onPageSelected
     * both read this same list.
     */
    private List<AppMenuModel> data = new ArrayList<AppMenuModel>();
    /**
     * The page views handed to MyViewPagerAdapter at construction, so loadViews refills this list
     * and then notifies the adapter instead of creating a new one.
     */
    private List<View> mAllViews = new ArrayList<View>();
    /**
     * Entries per grid page, which sets how loadViews splits the menu into pages.
     */
    private static final int GRIDVIEW_COUNT = 8;
    private int CurrentImageIndex;
    /**
     * One indicator dot per pager page, rebuilt on every loadViews call.
     */
    private ImageView[] tips;

    private ImageView ivWeather,ivSearch,ivMessage;
    private TextView tvAddress,tvTemp,tvWeather,tvWeatherInfo;

    private GlideImageLoader glide;

    private LinearLayout linMypub,linMydeal,linZFService,linZJService,linSHService;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout must be set before InitUI, since every findViewById there looks up views in
        // it.
        setLayout(R.layout.farm_servicetaplayout);
        this.getNbBar().hide();
        InitUI();
        //getData
        getMenu("","gg");
        getWeather();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on each resume so the publish button follows the current value of the
        // stored user type.
        CheckUI();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        CheckUI();
        getWeather();
    }

    private void CheckUI(){
        // A stored type of "1" hides the publish button; any other value, including none, shows
        // it.
        if("1".equals(FrmDBService.getSecurityValue("type"))){
            btnPub.setVisibility(View.GONE);
        }else {
            btnPub.setVisibility(View.VISIBLE);
        }
    }


    private void InitUI(){
        rlService = (RelativeLayout) findViewById(R.id.rlService);
        group = (LinearLayout) findViewById(R.id.viewGroup);
        linService=(LinearLayout)findViewById(R.id.linService);

        linTop=(LinearLayout)findViewById(R.id.linTop);
        //初始化透明度
        linTop.getBackground().mutate().setAlpha(0);

        myScrollview=(MyScrollview)findViewById(R.id.myScrollview);
        myScrollview.setScrollViewListener(this);

        mViewPager = (ViewPager) findViewById(R.id.popup_viewpager);
        btnPub =(Button)findViewById(R.id.btn_pub);
        btnPub.setOnTouchListener(this);
        // The adapter keeps a reference to mAllViews, which is still empty here and is only filled
        // after the menu response arrives.
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), mAllViews,mViewPager);
        mViewPager.setAdapter(myViewPagerAdapter);
        mViewPager.setOnPageChangeListener(this);


        ivWeather=(ImageView)findViewById(R.id.ivWeather);
        ivMessage=(ImageView)findViewById(R.id.ivMessage);
        ivMessage.setOnClickListener(this);
        ivSearch=(ImageView)findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchChannelActivity.class);
                startActivity(intent);
            }
        });
        tvTemp=(TextView)findViewById(R.id.tvTemp);
        tvWeather=(TextView)findViewById(R.id.tvWeather);
        tvWeatherInfo=(TextView)findViewById(R.id.tvWeatherInfo);
        tvAddress=(TextView)findViewById(R.id.tvAddress);
        // Shows the stored city right away; getWeather later fills the temperature and
        // description.
        tvAddress.setText(FrmDBService.getConfigValue("City"));

        linMypub=(LinearLayout)findViewById(R.id.linMypub);
        linMypub.setOnClickListener(this);
        linMydeal=(LinearLayout)findViewById(R.id.linMydeal);
        linMydeal.setOnClickListener(this);
        linZFService=(LinearLayout)findViewById(R.id.linZFService);
        linZFService.setOnClickListener(this);
        linZJService=(LinearLayout)findViewById(R.id.linZJService);
        linZJService.setOnClickListener(this);
        linSHService=(LinearLayout)findViewById(R.id.linSHService);
        linSHService.setOnClickListener(this);

        glide=new GlideImageLoader();

    }


    private void getMenu(final String lx, final String zl){
        Task_GetMenu task = new Task_GetMenu();
        task.lx = lx;
        task.zl = zl;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Only a response accepted by CommnAction.CheckReturn replaces the menu; otherwise
                // the old data and pages stay.
                if (CommnAction.CheckReturn(obj,getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    // The list is cleared and refilled rather than replaced because the grid
                    // adapters hold a reference to this same instance.
                    data.clear();
                    List<AppMenuModel> list = gson.fromJson(info, new TypeToken<ArrayList<AppMenuModel>>() {
                    }.getType());
                    data.addAll(list);
                    loadViews();
                }
            }
        };
        task.start();
    }

    /**
     * 加载views
     */
    private void loadViews() {
        int pageSize = GRIDVIEW_COUNT;
        // Rounds up so a partial last page still gets its own grid: 10 entries give ceil(10 / 8.0)
        // = 2 pages, 8 give 1, and 0 give none.
        int pageCount = (int) Math.ceil(data.size() / (double) pageSize);
        mAllViews.clear();
        group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < pageCount; i++) {
            View layout = inflater.inflate(R.layout.popup_gridview, null);
            // 设置GridView
            MyGridView gridView = (MyGridView) layout
                    .findViewById(R.id.gridview);
            // Each page adapter receives its page index and the whole list, not a slice of it.
            ListMyGridViewAdapter myGridViewAdapter = new ListMyGridViewAdapter(
                    getActivity(), i, data);
            gridView.setAdapter(myGridViewAdapter);
            myGridViewAdapter.notifyDataSetChanged();
            mAllViews.add(layout);
        }
        // Tells the pager that the page list changed, after all pages are added.
        myViewPagerAdapter.notifyDataSetChanged();

        // tips点的设置
        tips = new ImageView[pageCount];
        // The first dot starts focused, matching page 0 which the pager shows after a rebuild.
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused_red);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(imageView, layoutParams);
        }
        // 缓存的layout宽高
        screenWidth = rlService.getWidth();
        // These container bounds limit how far onTouch lets the publish button move; until the
        // first menu response runs loadViews they stay 0.
        screenHeight = rlService.getHeight();
    }
    private void getWeather(){
        Task_GetBaiduWeather task_GetBaiduWeather=new Task_GetBaiduWeather();
        String city=FrmDBService.getConfigValue("City");
        // With no stored city a fixed city name is sent; otherwise all spaces are stripped from
        // the stored name first.
        if(TextUtils.isEmpty(city))
            task_GetBaiduWeather.localCity="泰州市";
        else
            task_GetBaiduWeather.localCity=city.replace(" ","");
        task_GetBaiduWeather.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // A null result is treated as a network failure and only shows a toast; the header
                // keeps its previous values.
                if (obj==null){
                    EpointToast.showShort(getActivity(),"网络异常");
                }else {
                    String str = obj.toString();
                    // The result is read as XML: its status attribute gates the update and its des
                    // attribute supplies the description text.
                    String status = StringHelp.getXMLAtt(str,"status");
                    if("success".equals(status)){
                        String des = StringHelp.getXMLAtt(str,"des");
                        // Temperature and weather name come from the config store, not from the
                        // response object; only the description is taken from the response.
                        String Temperature=FrmDBService.getConfigValue("Temperature");
                        String WeatherPhenName=FrmDBService.getConfigValue("WeatherPhenName");
                        tvTemp.setText(Temperature + "℃");
                        tvWeather.setText(WeatherPhenName);
                        tvWeatherInfo.setText(des);

                        // The checks run in order and the first match picks the icon, so a name
                        // containing both the second and fourth keywords shows the second icon; a
                        // name matching none leaves the old icon.
                        if(WeatherPhenName.contains("晴")){
                            glide.displayImage(getActivity(),R.drawable.fram_sun,ivWeather);
                        }else  if(WeatherPhenName.contains("阴")){
                            glide.displayImage(getActivity(),R.drawable.fram_nosun,ivWeather);
                        }else  if(WeatherPhenName.contains("多云")){
                            glide.displayImage(getActivity(),R.drawable.fram_cloud,ivWeather);
                        }else  if(WeatherPhenName.contains("雨")){
                            glide.displayImage(getActivity(),R.drawable.fram_rain,ivWeather);
                        }else  if(WeatherPhenName.contains("雪")){
                            glide.displayImage(getActivity(),R.drawable.fram_snow,ivWeather);
                        }else  if(WeatherPhenName.contains("雷")){
                            glide.displayImage(getActivity(),R.drawable.fram_lighting,ivWeather);
                        }

                    }
                }
            }
        };
        task_GetBaiduWeather.start();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored only; nothing else in this class reads it.
        CurrentImageIndex = position;
        setImageBackground(position % data.size());
    }

    // 显示底部的点
    private void setImageBackground(int selectItems) {
        // Exactly one dot, the one at the given index, is drawn focused and all others unfocused.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused_red);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every tile and the message icon first require a stored userId; without one the login
        // screen opens instead of the target.
        String userId=FrmDBService.getConfigValue("userId");
        String organizationId=FrmDBService.getConfigValue("organizationId");
        if(TextUtils.isEmpty(userId)){
            Intent intent = new Intent(getActivity(), FarmLoginActivity.class);
            startActivity(intent);
            return;
        }
        if(v==linMypub){
            Intent intent = new Intent(getActivity(), MyPublishListActivity.class);
            startActivity(intent);
        }else if(v==linMydeal){
            // The deal list and the SH service screen additionally need an organizationId, and
            // show a dialog when it is missing.
            if(TextUtils.isEmpty(organizationId)){
                FarmMainAppAction.showDialog(getActivity());
                return;
            }
            Intent intent = new Intent(getActivity(), MyDealListActivity.class);
            startActivity(intent);
        }else if(v==linZFService){
            Intent intent = new Intent(getActivity(), FarmZFServiceActivity.class);
            startActivity(intent);
        }else if(v==linZJService){
            Intent intent = new Intent(getActivity(), FarmZJServiceActivity.class);
            startActivity(intent);
        }else if(v==linSHService){
            if(TextUtils.isEmpty(organizationId)){
                FarmMainAppAction.showDialog(getActivity());
                return;
            }
            Intent intent = new Intent(getActivity(), FarmSHServiceActivity.class);
            startActivity(intent);
        }else if(v==ivMessage){
            Intent intent = new Intent(getActivity(), ECChatActivity.class);
            startActivity(intent);
        }


    }




    private RelativeLayout rlService;
    /**
     * Raw screen coordinates of the previous touch event, so each move shifts the button only by
     * the distance since the last event.
     */
    private int lastX;
    private int lastY;
    private int screenWidth;
    private int screenHeight;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Drives the drag of the publish button and, through clickHandler, the tap detection.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:// 捕获手指触摸按下动作
                lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
                clickHandler.sendEmptyMessage(0);
                break;
            case MotionEvent.ACTION_MOVE:// 捕获手指触摸移动动作
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                // Shifts all four edges by the same delta, keeping the button's size.
                int left = view.getLeft() + dx;
                int top = view.getTop() + dy;
                int right = view.getRight() + dx;
                int bottom = view.getBottom() + dy;
                if(left < 0){
                    left = 0;
                    right = left + view.getWidth();
                }

                // Each edge that passes a bound is pinned to it and the opposite edge is rebuilt
                // from the view size: with a width of 100 and screenWidth 720, a computed right of
                // 750 becomes 720 and left becomes 620.
                if(right > screenWidth){
                    right = screenWidth;
                    left = right - view.getWidth();
                }

                if(top < 0){
                    top = 0;
                    bottom = top + view.getHeight();
                }

                if(bottom > screenHeight){
                    bottom = screenHeight;
                    top = bottom - view.getHeight();
                }
                // Places the view directly at the new bounds instead of changing its layout
                // params.
                view.layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:// 捕获手指触摸离开动作
                clickHandler.sendEmptyMessage(1);
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs after this listener.
        return false;
    }
    /**
     * Both are volatile because the counter thread reads keyUpDown and increments timer while the
     * main thread writes them.
     */
    private volatile boolean keyUpDown = false;
    private volatile int timer=0;
    // 按下时开始计时，短按松开视为点击并打开发布页面
    private Handler clickHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 0 comes from ACTION_DOWN and starts a fresh count; message 1 comes from
            // ACTION_UP and stops the counter thread by clearing keyUpDown.
            if(msg.what == 0){
                timer = 0;
                keyUpDown = true;
                keyUpDownListener();
            }else if(msg.what == 1){
                keyUpDown = false;
                // The counter thread adds one every 200 ms, so timer <= 1 means a press of roughly
                // 400 ms or less counts as a tap. A 600 ms hold reaches 3, opens nothing and
                // resets timer to 0. Timer is also reset to 0 on each press.
                if(timer<=1){
                    String userId=FrmDBService.getConfigValue("userId");
                    if(TextUtils.isEmpty(userId)){
                        Intent intent = new Intent(getActivity(), FarmLoginActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), FarmServicePublicActivity.class);
                        startActivity(intent);
                    }
                }else {
                    timer=0;
                }
            }
        }
    };
    private int keyUpDownListener(){
        // Starts a background thread that adds one to timer every 200 ms while keyUpDown stays
        // true, and ends on the first check after ACTION_UP clears it.
        new Thread(){
            @Override
            public void run() {
                while (keyUpDown){
                    try {
                        sleep(200);
                        timer++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
        // Returns immediately with the value timer had when the thread started, which is 0 because
        // message 0 reset it just before.
        return timer;
    }

    @Override
    public void onScrollChanged(MyScrollview scrollView, int x, int y,
                                int oldx, int oldy) {
        // Skips the fade until linService has been measured, which also prevents a division by
        // zero height.
        if(linService!=null&&linService.getHeight()>0){
            int Hspan=linService.getHeight();
            if(y<Hspan/2){
                // Alpha grows linearly with scroll over the first half of linService: for a height
                // of 400, y = 100 gives 100 / 400 * 255 = 63, and it peaks just under 128 at the
                // halfway point.
                int alpha = (int) (new Float(y)/new Float(Hspan)*255);
                linTop.getBackground().mutate().setAlpha(alpha);
            }else {
                // Past halfway the bar background is held at a fixed 220, so the fade jumps from
                // about 127 to 220 at that point.
                linTop.getBackground().mutate().setAlpha(220);
            }
        }
    }



}
