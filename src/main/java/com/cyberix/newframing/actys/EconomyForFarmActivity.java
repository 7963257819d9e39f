/*
 * Shows a paged list of subsidy records fetched with Task_ListBudget, filtered by one of two tabs
 * whose value is kept in state ("1" or "2"). onCreate wires the adapter, the listeners and the
 * cursor width. onResume, pull-to-refresh, a tab tap and scrolling to the end all go through
 * getListBudget, which reads currentPageIndex, pageSize and state when it builds the request. Its
 * callback clears data only when page 1 comes back and otherwise appends, so every caller sets
 * currentPageIndex before calling it. Tapping a row opens EconomyForFarmDetailActivity with that
 * row's model.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.EconomyAdapter;
import com.cyberix.newframing.model.EconomyModel;
import com.cyberix.newframing.task.Task_ListBudget;

import java.util.ArrayList;
import java.util.List;


public class EconomyForFarmActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Package-private so that EconomyForFarmActivity$$ViewBinder, in the same package, can assign
     * it; the same holds for the other unmodified view fields.
     */
    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Backing list shared with the adapter; the callback changes it in place, and the adapter
     * picks up the change on notifyDataSetChanged.
     */
    private List<EconomyModel> data = new ArrayList<>();
    private EconomyAdapter adapter;
    /**
     * 1-based page number sent as pageno; resume, refresh and tab taps reset it to 1, and only the
     * scroll listener increments it.
     */
    private int currentPageIndex = 1;
    /**
     * Sent as pagesize and also used by the scroll listener to judge whether the last page came
     * back full.
     */
    private int pageSize = 10;
    ImageView ivNodata;
    TextView tvDlbt;
    TextView tvYlbt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.economy_list_activity);
        getNbBar().setNBTitle("补贴明细");
        initUI();
        initEvent();
        InitImageView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the activity comes to the foreground; this
        // includes the first display, since onResume follows onCreate.
        currentPageIndex = 1;
        getListBudget();
    }

    private void initUI() {
        adapter = new EconomyAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvDlbt.setOnClickListener(this);
        tvYlbt.setOnClickListener(this);
    }

    ImageView cursor;

    /**
     * Tab filter sent as task.state: "1" (the starting value) for tvDlbt and "2" for tvYlbt.
     */
    private String state = "1";
    /**
     * Distance in pixels the cursor slides between the two tabs; InitImageView sets it equal to
     * bmpW.
     */
    private int offset = 0;
    private int bmpW;

    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // The cursor is half the screen wide and slides by that same amount. For example, a 1080
        // px wide screen gives bmpW and offset of 540, so the cursor covers exactly one of the two
        // tabs.
        offset = bmpW = screenW / 2;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bmpW,
                5);
        cursor.setLayoutParams(params);
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                getListBudget();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the bottom is reached and the current pages are full
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Example with pageSize 10 and page 2 loaded: 20 rows means the last page was
                    // full, so page 3 is requested; 17 rows means the end was reached and nothing
                    // is fetched.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        getListBudget();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void getListBudget() {
        // Paired with hideLoading at the top of the callback, which runs whether or not the
        // request succeeded.
        showLoading();
        Task_ListBudget task = new Task_ListBudget();
        task.pagesize = pageSize + "";
        task.pageno = currentPageIndex + "";
        task.state = state;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                hideLoading();
                // Stops the pull-to-refresh spinner on every response, whichever caller started
                // the fetch.
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(obj, EconomyForFarmActivity.this.getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    // Page 1 replaces the list; later pages append to it.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<ArrayList<EconomyModel>>() {
                    }.getType();
                    // The info text is parsed as a JSON array of EconomyModel through a TypeToken,
                    // because a plain class literal cannot carry the list's element type.
                    List<EconomyModel> models = gson.fromJson(info, type);
                    data.addAll(models);
                    // The no-data image appears only when the total list is empty; a later page
                    // that adds no rows keeps the list shown.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A response that fails CheckReturn also hides the list, even when earlier
                    // pages are already loaded.
                    ivNodata.setVisibility(View.VISIBLE);
                    mSwipeLayout.setVisibility(View.GONE);
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View view) {
        // Every tap resets to page 1 and reloads. A tap on the tab that is already selected leaves
        // state and the cursor unchanged and just refetches.
        currentPageIndex = 1;
        if (view == tvDlbt) {
            // Switching to tab "1": the tapped label grows to size 16 in the daoqilan colour, the
            // other drops to 15 in gray, and the cursor slides from offset back to 0.
            if ("2".equals(state)) {
                tvDlbt.setTextSize(16);
                tvDlbt.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvYlbt.setTextSize(15);
                tvYlbt.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                state = "1";
                Animation animation = new TranslateAnimation(offset, 0, 0, 0);
                // setFillAfter keeps the cursor at its end position; without it a
                // TranslateAnimation snaps the view back when it finishes.
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
        } else if (view == tvYlbt) {
            if ("1".equals(state)) {
                tvYlbt.setTextSize(16);
                tvYlbt.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                tvDlbt.setTextSize(15);
                tvDlbt.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                state = "2";
                // Mirror of the tvDlbt case: the cursor slides from 0 to offset, ending under the
                // second tab.
                Animation animation = new TranslateAnimation(0, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
        }
        getListBudget();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly, because the adapter displays this same list.
        EconomyModel model = data.get(position);
        Intent intent = new Intent(this, EconomyForFarmDetailActivity.class);
        // Passed as a Serializable extra under "detail", the key that EconomyForFarmDetailActivity
        // reads back.
        intent.putExtra("detail", model);
        startActivity(intent);

    }


}
