/*
 * Service-type menu shown as swipeable pages of three-column grids, with a row of dot indicators
 * below. onCreate sets up the pager and starts Task_GetServiceType. The task's callback replaces
 * `data` with the parsed list and calls loadViews, which builds one grid page per six items and
 * one dot per page. Page changes then move the highlighted dot through setImageBackground, which
 * needs `tips` to exist, so it depends on loadViews having run.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.newframing.adapter.MyViewPagerAdapter;
import com.cyberix.newframing.adapter.ServiewPublicAdapter;
import com.cyberix.newframing.model.ServiceTypeModel;
import com.cyberix.newframing.task.Task_GetServiceType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FarmServicePublicActivity extends FrameBaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
    private ViewPager mViewPager;
    /**
     * One indicator dot per page. It stays null until loadViews runs.
     */
    private ImageView[] tips;
    private ViewGroup group;
    int CurrentImageIndex;
    ImageView ivBack;
    List<ServiceTypeModel> data = new ArrayList<>();

    /**
     * Page views shared with MyViewPagerAdapter. loadViews refills this list in place and then
     * notifies the pager adapter.
     */
    private List<View> mAllViews = new ArrayList<>();
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Number of service types per grid page. It is used for the page count.
     */
    private static final int GRIDVIEW_COUNT = 6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_servicepublic_activity);
        getNbBar().hide();
        InitUI();
        GetServiceType();
    }

    private void InitUI() {
        group = (ViewGroup) findViewById(R.id.viewGroup);
        mViewPager = (ViewPager) findViewById(R.id.popup_viewpager);
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),mAllViews,mViewPager);
        mViewPager.setAdapter(myViewPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        ivBack=(ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
    }

    private void GetServiceType() {
        Task_GetServiceType task = new Task_GetServiceType();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // On an accepted response, the info payload is parsed with Gson into a list of
                // ServiceTypeModel. The TypeToken is needed to keep the generic element type. The
                // contents of `data` are then replaced and the pages rebuilt.
                if (CommnAction.CheckReturn(obj, getActivity())){
                    String result = CommnAction.getInfo(obj);
                    data.clear();
                    Type listType = new TypeToken<ArrayList<ServiceTypeModel>>(){}.getType();
                    Gson gson = new Gson();
                    List<ServiceTypeModel> newdata = gson.fromJson(result,listType);
                    data.addAll(newdata);
                    loadViews();//加载表格
                }
            }
        };
        task.start();
    }

    private void loadViews() {
        // This is ceiling division by six items per page. For example, 13 items give (13 + 5) / 6
        // = 3 pages, 6 items give 1 page, and 0 items give no pages and no dots.
        int pageNumbers = (data.size()+GRIDVIEW_COUNT-1)/GRIDVIEW_COUNT;
        View pageView;
        mAllViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < pageNumbers; i++) {
            //每个页面的view
            pageView=inflater.inflate(R.layout.popup_gridview,null);
            MyGridView gridView = (MyGridView) pageView.findViewById(R.id.gridview);
            //填充gridview
            gridView.setNumColumns(3);
            // Each page's adapter receives its page index i together with the whole list.
            ServiewPublicAdapter adapter = new ServiewPublicAdapter(getActivity(),i,data);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mAllViews.add(pageView);
        }

        myViewPagerAdapter.notifyDataSetChanged();
        // 设置底部小点

        tips = new ImageView[pageNumbers];
        // The first dot starts highlighted to match the pager's first page. The 10x10 parameters
        // set here are replaced by the LinearLayout parameters, with 5-pixel side margins, passed
        // to addView.
        for (int i = 0; i < tips.length; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = iv;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused_red);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(iv, layoutParams);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        CurrentImageIndex = position;
        // The dot index is the page position modulo the number of service types. For example, with
        // 8 types and 2 pages, selecting page 1 highlights dot 1.
        setImageBackground(position % data.size());
    }

    private void setImageBackground(int selectItems) {
        // Exactly the dot at selectItems is highlighted and all others are reset. An index outside
        // the array highlights none.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused_red);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        if (view==ivBack){
            finish();
        }
    }
}
