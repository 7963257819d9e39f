/*
 * Lists one organization's PubModel entries under three tabs, with pull-to-refresh, paging on
 * scroll and a sliding underline cursor, and opens a tapped entry as a web page. onCreate wires
 * the views, sizes the cursor and installs listeners, while onResume resets to page 1 and runs the
 * fetch, so each return to the screen reloads it. Tab clicks, refresh and scroll adjust flag,
 * state and currentPageIndex and then call GetSupplyOrg, whose callback fills the shared data list
 * the adapter shows. Replies that no longer match the current tab or page are ignored.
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
import com.cyberix.newframing.task.Task_SupplyOrg;

import java.util.ArrayList;
import java.util.List;

public class OrgPublicListActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Tab labels, looked up in InitUI rather than bound; onClick compares the clicked view against
     * them by identity.
     */
    TextView tvFWPub;
    TextView tvGQPub;
    TextView tvHTPub;
    //滑动的view
    ImageView cursor;


    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivNodata;
    /**
     * Width of one tab in pixels, set in InitImageView; the cursor's x position is offset times
     * the tab index, 0 to 2.
     */
    private int offset=0;
    /**
     * Which tab is selected, FW, GQ or HT; onClick uses it as the start point of the cursor
     * animation.
     */
    private String flag = "FW";
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private String orgId;
    /**
     * Value sent with each request for the selected tab: 1 for FW, 2 for GQ, 3 for HT, kept in
     * step with flag by onClick.
     */
    private String state = "1";
    private FWPubAdapter adapter;
    private int bmpW;
    private List<PubModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.orgpublic_list_activity);
        getNbBar().setNBTitle("求助列表");
        InitUI();
        InitImageView();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before the fetch so every return to the screen reloads from page 1 rather than
        // requesting whatever page was last reached.
        currentPageIndex = 1;
        GetSupplyOrg();
    }

    private void InitUI() {
        orgId = getIntent().getStringExtra("orgId");
        adapter = new FWPubAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvFWPub = (TextView) findViewById(R.id.tvFWPub);
        tvFWPub.setOnClickListener(this);
        tvGQPub = (TextView) findViewById(R.id.tvGQPub);
        tvGQPub.setOnClickListener(this);
        tvHTPub = (TextView) findViewById(R.id.tvHTPub);
        tvHTPub.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void InitImageView() {
        //动态获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Splits the screen into three equal tabs: on a 1080-pixel-wide display bmpW and offset
        // are both 360, so the cursor sits at 0, 360 or 720.
        bmpW = dm.widthPixels / 3;
        offset = bmpW;
        // The cursor is one tab wide and 5 pixels high.
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(bmpW, 5);
        cursor.setLayoutParams(ps);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                GetSupplyOrg();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Another page is requested only when all earlier pages were full, e.g. 20
                    // rows for page 2 of size 10; fewer rows mean the last page has arrived.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        GetSupplyOrg();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void GetSupplyOrg() {
        showLoading();
        Task_SupplyOrg task_supplyOrg = new Task_SupplyOrg();
        task_supplyOrg.orgId = orgId;
        task_supplyOrg.pageno = String.valueOf(currentPageIndex);
        task_supplyOrg.pagesize = String.valueOf(pageSize);
        task_supplyOrg.state = state;
        // The tab and page are captured so the callback can tell whether the user switched tabs or
        // moved pages while this request was running.
        final String requestState = state;
        final int requestPage = currentPageIndex;
        task_supplyOrg.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // Loading and refresh indicators are cleared before the staleness check, so even
                // an ignored reply stops them.
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                if (!requestState.equals(state) || requestPage != currentPageIndex) {
                    return;
                }
                if (!CommnAction.CheckReturn(object, getActivity())) {
                    // Rolling a failed later page back lets the next scroll to the end retry it.
                    if (requestPage > 1 && requestPage == currentPageIndex) {
                        currentPageIndex--;
                    }
                } else {
                    String info = CommnAction.getInfo(object);
                    // Page 1 replaces the rows, which covers refresh, resume and tab switches;
                    // later pages append.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<PubModel> list = gson.fromJson(info, new TypeToken<ArrayList<PubModel>>() {
                    }.getType());
                    data.addAll(list);
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        task_supplyOrg.start();
    }

    @Override
    public void onClick(View view) {
        //从第一页开始加载
        currentPageIndex = 1;
        // Each branch slides the cursor from the old tab's x to the new one's, with fillAfter
        // keeping the drawn cursor at the end point; clicking the tab already selected matches no
        // animation branch but still resets to page 1 and refetches.
        if (view == tvFWPub) {
            if ("GQ".equals(flag)) {
                Animation animation = new TranslateAnimation(offset, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("HT".equals(flag)) {
                // From HT at x = 2 × offset back to FW at 0, e.g. 720 to 0 pixels on a 1080-pixel
                // screen.
                Animation animation = new TranslateAnimation(offset * 2, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "FW";
            state = "1";
            // The selected tab is drawn at size 16 in the highlight color, the other two at 15 in
            // gray.
            tvFWPub.setTextSize(16);
            tvFWPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvGQPub.setTextSize(15);
            tvGQPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvHTPub.setTextSize(15);
            tvHTPub.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));

        } else if (view == tvGQPub) {
            if ("FW".equals(flag)) {
                Animation animation = new TranslateAnimation(0, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("HT".equals(flag)) {
                Animation animation = new TranslateAnimation(offset * 2, offset, 0, 0);
                animation.setFillAfter(true);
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
        } else if (view == tvHTPub) {
            if ("FW".equals(flag)) {
                Animation animation = new TranslateAnimation(0, offset * 2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("GQ".equals(flag)) {
                Animation animation = new TranslateAnimation(offset, offset * 2, 0, 0);
                animation.setFillAfter(true);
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
        //再去加载数据
        GetSupplyOrg();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The user id and organization id come from stored config, not from this screen's orgId
        // extra.
        String userid = FrmDBService.getConfigValue("userId");
        String organizationId = FrmDBService.getConfigValue("organizationId");
        String pubId = data.get(position).supplyId;
        String name = userid;
        String urlParam = "";
        // orgid is appended only when a stored organization id exists; otherwise the URL carries
        // just supplyid and userid.
        if (TextUtils.isEmpty(organizationId)) {
            urlParam = "/supply/view.html?supplyid=" + pubId + "&userid=" + name;
        } else {
            urlParam = "/supply/view.html?supplyid=" + pubId + "&userid=" + name + "&orgid=" + organizationId;
        }
        Intent intent = new Intent(getActivity(), WebUrlWebViewActivity.class);
        // The relative path is joined to the configured web base URL and opened in a web view
        // activity.
        intent.putExtra("url", FramBaseInfo.getWebUrl() + urlParam);
        startActivity(intent);
    }
}
