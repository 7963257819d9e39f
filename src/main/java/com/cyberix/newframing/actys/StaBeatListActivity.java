/*
 * Shows a paged, filterable list of StaBeatListModel entries for the orgId passed in the Intent,
 * and opens a detail web page when a row is tapped. onCreate wires the adapter, the tab cursor and
 * the refresh and scroll listeners, then GetSatBeat fetches page 1. Pull-to-refresh restarts at
 * page 1, and scrolling to the end requests the next page. Each of the four tab TextViews sets
 * fwlevel, resets to page 1 and refetches. Replies fill the data list that the adapter shares, and
 * requestSeq drops any reply that a newer request has overtaken.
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
import com.cyberix.newframing.adapter.StaBeatListAdapter;
import com.cyberix.newframing.model.StaBeatListModel;
import com.cyberix.newframing.task.Task_StaBeat;

import java.util.ArrayList;
import java.util.List;

public class StaBeatListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * View fields are assigned directly by StaBeatListActivity$$ViewBinder in the same package, so
     * they cannot be private.
     */
    ListView listview;
    SwipeRefreshLayout mSwipeLayout;

    ImageView ivNodata;
    ImageView cursor;
    TextView tvAll;
    TextView tvMy;
    TextView tvJmy;
    TextView tvBmy;

    private StaBeatListAdapter adapter;
    private String fwlevel = "";    //服务等级
    /**
     * Read from the "orgId" Intent extra in onCreate and sent with every request; it is null if
     * the extra is absent.
     */
    private String orgId;
    /**
     * 1-based number of the last page requested. The scroll listener raises it, tab clicks and
     * refresh reset it to 1, and a failed later page lowers it back.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Incremented by every GetSatBeat call. A reply is applied only if its captured sequence still
     * equals this value, so only the newest request updates the screen.
     */
    private int requestSeq = 0;
    /**
     * Same list instance the adapter was built with. It is cleared and filled in place and never
     * replaced, so notifyDataSetChanged sees the changes.
     */
    private List<StaBeatListModel> data = new ArrayList<>();

    /**
     * One of "all", "my", "jmy" or "bmy", naming the tab where the cursor currently sits; onClick
     * uses it to choose the animation's start position.
     */
    private String flag = "all";    //标志，表明点击的是哪一个菜单按钮
    /**
     * One quarter of the screen width in pixels, which is the cursor's width, so each of the four
     * tabs gets one slot.
     */
    private int bmpW;   //动画图片宽度
    /**
     * Distance between adjacent tab slots, equal to bmpW after initImageView runs; the tabs all,
     * my, jmy and bmy sit at 0, 1, 2 and 3 times offset.
     */
    private int offset = 0; //动画图片偏移量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.stabeat_list_activity);

        getNbBar().setNBTitle("服务列表"); //设置NBbar
        orgId = getIntent().getStringExtra("orgId");

        // These three calls dereference the bound view fields. GetSatBeat comes last, so the
        // adapter and listeners already exist when its reply is handled.
        initUI();
        initImageView();
        initEvent();
        GetSatBeat();
    }

    private void initUI() {
        // The adapter gets this activity's data list itself, so changes made to data in the
        // request callback appear after notifyDataSetChanged.
        adapter = new StaBeatListAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        tvAll.setOnClickListener(this);
        tvMy.setOnClickListener(this);
        tvJmy.setOnClickListener(this);
        tvBmy.setOnClickListener(this);
    }

    /**
     * 初始化动画
     */
    private void initImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide screen gives bmpW = offset = 270, so the tab slots start
        // at 0, 270, 540 and 810.
        bmpW = dm.widthPixels / 4;
        offset = bmpW;
        // The cursor becomes a 5-pixel-high bar exactly one slot wide.
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(bmpW, 5);
        cursor.setLayoutParams(mlp);
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1, so the reply replaces the list instead of being
                // appended to it.
                currentPageIndex = 1;
                GetSatBeat();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {//SCROLL_STATE_IDLE=0;SCROLL_STATE_TOUCH_SCROLL=1;SCROLL_STATE_FLING=2
                // Acts only when scrolling has stopped and the last adapter position is on screen.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // A full set of rows suggests more data. On page 2 with pageSize 10, 20 rows
                    // request page 3, while 17 rows mean the last page was short and nothing is
                    // requested. Once the page is raised, a repeat idle at the bottom fails this
                    // check until more rows arrive.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        GetSatBeat();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    private void GetSatBeat() {
        Task_StaBeat task = new Task_StaBeat();
        task.orgId = orgId;
        task.fwlevel = fwlevel;
        // The task takes strings, so the page number and size are sent as decimal text.
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        // seq and page are captured per request, so the callback judges its own request even if
        // requestSeq or currentPageIndex has changed by the time it runs.
        final int seq = ++requestSeq;
        final int page = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object tag) {
                // A newer request from a tab switch, refresh or next page has started, so this
                // reply must not touch the list or the spinner.
                if (seq != requestSeq) {
                    return;
                }
                // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(tag, getActivity())) {
                    String json = CommnAction.getInfo(tag);
                    // The page number is the one this request asked for. Page 1 replaces the list,
                    // and later pages append.
                    if (page == 1) {
                        data.clear();
                    }
                    // The reply's info string is parsed as a JSON array of StaBeatListModel.
                    List<StaBeatListModel> getData = new Gson().fromJson(json, new TypeToken<ArrayList<StaBeatListModel>>() {
                    }.getType());
                    data.addAll(getData);
                    // Because later pages only append, data can be empty here only when page 1
                    // returned nothing, and then the list is swapped for the no-data image.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (page > 1) {
                    currentPageIndex = page - 1;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View STaBeatView, int index, long id) { //ListView的Item点击事件
        String userId = FrmDBService.getConfigValue("userId");
        // This local variable takes organizationId from the config and shadows the field, so the
        // link does not use the Intent's orgId.
        String orgId = FrmDBService.getConfigValue("organizationId");
        // index is used directly as a position in data, which matches the adapter's rows.
        String supplyId = data.get(index).supplyId;

        // For example, supplyId 42 and userId u1 give "/supply/view.html?supplyid=42&userid=u1";
        // "&orgid=" is appended only when the config holds an organization id.
        String link = "/supply/view.html?supplyid=" + supplyId + "&userid=" + userId;
        if (!TextUtils.isEmpty(orgId)) {
            link += "&orgid=" + orgId;
        }

        Intent JumpIntent = new Intent(getActivity(), WebUrlWebViewActivity.class);
        // The relative link is appended to the web base URL, and the result is passed as the "url"
        // extra.
        JumpIntent.putExtra("url", FramBaseInfo.getWebUrl() + link);
        startActivity(JumpIntent);
    }

    @Override
    public void onClick(View view) {
        // Every tab click restarts at page 1, so the fetch at the end replaces the list under the
        // new filter.
        currentPageIndex = 1;
        Animation animation;
        // Each branch animates the cursor from the old tab's slot, taken from flag, to the new
        // one. Clicking the tab that is already selected matches no inner case, so nothing
        // animates, but the list still reloads.
        if (view == tvAll) {
            if ("my".equals(flag)) {
                // A TranslateAnimation does not move the view itself, so setFillAfter keeps the
                // bar drawn at its end position; the next animation starts from that slot through
                // flag.
                animation = new TranslateAnimation(offset, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("jmy".equals(flag)) {
                animation = new TranslateAnimation(offset * 2, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("bmy".equals(flag)) {
                animation = new TranslateAnimation(offset * 3, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "all";
            // The all tab sends an empty fwlevel, and the other tabs send "1", "2" and "3".
            fwlevel = "";
            // The selected tab gets size 16 and the highlight color, and the other three get 15
            // and gray; every branch repeats this pattern.
            tvAll.setTextSize(16);
            tvAll.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvMy.setTextSize(15);
            tvMy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvJmy.setTextSize(15);
            tvJmy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvBmy.setTextSize(15);
            tvBmy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        } else if (view == tvMy) {
            if ("all".equals(flag)) {
                // With offset 270, moving from all to my slides the cursor from 0 to 270.
                animation = new TranslateAnimation(0, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("jmy".equals(flag)) {
                animation = new TranslateAnimation(offset * 2, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("bmy".equals(flag)) {
                animation = new TranslateAnimation(offset * 3, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "my";
            fwlevel = "1";
            tvMy.setTextSize(16);
            tvMy.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvAll.setTextSize(15);
            tvAll.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvJmy.setTextSize(15);
            tvJmy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvBmy.setTextSize(15);
            tvBmy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        } else if (view == tvJmy) {
            if ("all".equals(flag)) {
                animation = new TranslateAnimation(0, offset * 2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("my".equals(flag)) {
                animation = new TranslateAnimation(offset, offset * 2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("bmy".equals(flag)) {
                animation = new TranslateAnimation(offset * 3, offset * 2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "jmy";
            fwlevel = "2";
            tvJmy.setTextSize(16);
            tvJmy.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvAll.setTextSize(15);
            tvAll.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvMy.setTextSize(15);
            tvMy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvBmy.setTextSize(15);
            tvBmy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        } else if (view == tvBmy) {
            if ("all".equals(flag)) {
                animation = new TranslateAnimation(0, offset * 3, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("my".equals(flag)) {
                animation = new TranslateAnimation(offset, offset * 3, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("jmy".equals(flag)) {
                // With offset 270, moving from jmy to bmy slides the cursor from 540 to 810.
                animation = new TranslateAnimation(offset * 2, offset * 3, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "bmy";
            fwlevel = "3";
            tvBmy.setTextSize(16);
            tvBmy.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvAll.setTextSize(15);
            tvAll.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvJmy.setTextSize(15);
            tvJmy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvMy.setTextSize(15);
            tvMy.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }
        // Runs after flag and fwlevel are updated, so the task carries the newly selected filter.
        GetSatBeat();
    }
}
