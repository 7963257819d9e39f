/*
 * Shows the signed-in user's published supply entries as a paged, pull-to-refresh list, split over
 * three tabs. Each tab sets a state code from "1" to "3", and GetSupplyUser sends that code with
 * the page number and page size to the server. Its callback either replaces the shared data list
 * (page 1) or appends to it, then refreshes the adapter or shows the empty image. The fields
 * currentPageIndex, state and requestSeq are shared by the tab clicks, the scroll listener,
 * pull-to-refresh and onResume. Each of these resets or advances the page before it starts a
 * request.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.FWPubAdapter;
import com.cyberix.newframing.model.PubModel;
import com.cyberix.newframing.task.Task_GetSupplyUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布管理
 */
public class MyPublishListActivity extends FrameBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    private FWPubAdapter adapter;
    /**
     * Horizontal distance between tab positions, equal to a third of the screen width; the cursor
     * animations move by one or two of these steps.
     */
    private int offset = 0;
    private int bmpW;
    /**
     * Tab the cursor currently sits under ("FW", "GQ" or "HT"); onClick reads it to choose the
     * animation's start position.
     */
    private String flag = "FW";
    LinearLayout linZF, linNOZF;
    private int currentPageIndex = 1;// 页码
    private int pageSize = 10;
    /**
     * Incremented for each request; a callback acts only if its captured number still matches, so
     * only the most recent request updates the list.
     */
    private int requestSeq = 0;
    private String type;//类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.mypublish_list_activity);
        getNbBar().setNBTitle("我的发布");
        type = FrmDBService.getConfigValue("type");
        InitUI();
        InitImageView();
        InitEvent();
        // With config type "1" the linZF block is shown and linNOZF hidden, and onResume then
        // starts no load; any other value, including null, shows linNOZF.
        if ("1".equals(type)) {
            linNOZF.setVisibility(View.GONE);
            linZF.setVisibility(View.VISIBLE);
        } else {
            linNOZF.setVisibility(View.VISIBLE);
            linZF.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, so edits made in
        // screens opened from here show up. Type "1" is skipped.
        if (!"1".equals(type)) {
            currentPageIndex = 1;
            GetSupplyUser();
        }
    }

    TextView tvFWPub, tvGQPub, tvHTPub, tvPub;
    private List<PubModel> data = new ArrayList<PubModel>();

    /**
     * listView and tvPub are not looked up here; they must already have been assigned by the view
     * binder, otherwise these calls throw a NullPointerException.
     */
    private void InitUI() {
        adapter = new FWPubAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvFWPub = (TextView) findViewById(R.id.tvFWPub);
        tvFWPub.setOnClickListener(this);
        tvGQPub = (TextView) findViewById(R.id.tvGQPub);
        tvGQPub.setOnClickListener(this);
        tvHTPub = (TextView) findViewById(R.id.tvHTPub);
        tvHTPub.setOnClickListener(this);
        tvPub.setOnClickListener(this);
    }

    ImageView cursor;
    ImageView ivNodata;

    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a 1080-pixel-wide display this gives 360, so the 5-pixel-high cursor is 360 wide, and
        // the tab positions are 0, 360 and 720.
        bmpW = dm.widthPixels / 3;// 获取图片宽度
        offset = bmpW;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bmpW, 5);
        cursor.setLayoutParams(lp);
    }

    /**
     * Server-side filter for the selected tab: "1" for FW, "2" for GQ, "3" for HT. It starts on
     * "1" to match the initial flag.
     */
    private String state = "1";

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {// 下拉刷新
                currentPageIndex = 1;
                GetSupplyUser();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {// 最后一行且闲置
                    // Fetches the next page only if every page so far was full. With 10 rows after
                    // page 1, 10 >= 10 requests page 2. If page 2 adds 4 rows, 14 < 20, so further
                    // scrolling stops.
                    if (view.getCount() >= pageSize * currentPageIndex) {// 当前页已加载满
                        currentPageIndex++;
                        GetSupplyUser();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void GetSupplyUser() {
        showLoading();
        Task_GetSupplyUser task = new Task_GetSupplyUser();
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        task.state = state;
        // The sequence number is captured when the request starts. requestSeq may have moved on by
        // the time the callback runs.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // A stale response returns before hideLoading, which leaves hiding the indicator
                // to the newer request that is still pending.
                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    // currentPageIndex is read when the response arrives, not when the request was
                    // sent, so a page-1 result clears the rows from earlier pages before they are
                    // re-added.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<PubModel> temp = new Gson().fromJson(info,
                            new TypeToken<ArrayList<PubModel>>() {
                            }.getType());
                    data.addAll(temp);
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }

                } else if (currentPageIndex > 1) {
                    // Undoes the increment from the scroll listener after a failed next-page
                    // request, so the next scroll to the bottom asks for the same page again.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // tvPub is not a tab. It opens the login screen while no userId is stored, otherwise
        // MyDealListActivity, and does not reload the list.
        if (v == tvPub) {
            if (TextUtils.isEmpty(FrmDBService.getConfigValue("userId"))) {
                Intent intent = new Intent(getActivity(), FarmLoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), MyDealListActivity.class);
                startActivity(intent);
            }
        } else {
            Animation animation = null;
            // Each tab click, including a click on the tab already selected, restarts paging from
            // page 1.
            currentPageIndex = 1;
            if (v == tvFWPub) {
                // The TranslateAnimation x values are offsets from the cursor's laid-out position,
                // and setFillAfter keeps it at the end point. Moving from GQ to FW therefore
                // animates from offset to 0. When the same tab is clicked again, no branch matches
                // and the cursor stays where it is.
                if ("GQ".equals(flag)) {
                    animation = new TranslateAnimation(offset, 0, 0, 0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                } else if ("HT".equals(flag)) {
                    animation = new TranslateAnimation(2 * offset, 0, 0, 0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                }
                flag = "FW";
                state = "1";
                tvFWPub.setTextSize(16);
                tvFWPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvGQPub.setTextSize(15);
                tvGQPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                tvHTPub.setTextSize(15);
                tvHTPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            } else if (v == tvGQPub) {
                if ("FW".equals(flag)) {
                    animation = new TranslateAnimation(0, offset, 0, 0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                } else if ("HT".equals(flag)) {
                    animation = new TranslateAnimation(2 * offset, offset, 0, 0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                }
                flag = "GQ";
                state = "2";
                tvGQPub.setTextSize(16);
                tvGQPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvFWPub.setTextSize(15);
                tvFWPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                tvHTPub.setTextSize(15);
                tvHTPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            } else if (v == tvHTPub) {
                if ("FW".equals(flag)) {
                    animation = new TranslateAnimation(0, 2 * offset, 0, 0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                } else if ("GQ".equals(flag)) {
                    animation = new TranslateAnimation(offset, 2 * offset, 0, 0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                }
                flag = "HT";
                state = "3";
                tvHTPub.setTextSize(16);
                tvHTPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvFWPub.setTextSize(15);
                tvFWPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                tvGQPub.setTextSize(15);
                tvGQPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            }
            // Runs after flag and state have been updated, so the request uses the newly selected
            // tab's state.
            GetSupplyUser();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String userId = FrmDBService.getConfigValue("userId");
        String orgId = FrmDBService.getConfigValue("organizationId");
        String supplyId = data.get(position).supplyId;
        String url = "";
        // The orgid parameter is added only when an organization id is stored. The relative path
        // is then joined to FramBaseInfo.getWebUrl() and opened in the web view screen.
        if (TextUtils.isEmpty(orgId)) {
            url = "/supply/view.html?supplyid=" + supplyId + "&userid=" + userId;
        } else {
            url = "/supply/view.html?supplyid=" + supplyId
                    + "&userid=" + userId + "&orgid=" + orgId;
        }
        Intent intent = new Intent(getActivity(), WebUrlWebViewActivity.class);
        intent.putExtra("url", FramBaseInfo.getWebUrl() + url);
        startActivity(intent);
    }
}
