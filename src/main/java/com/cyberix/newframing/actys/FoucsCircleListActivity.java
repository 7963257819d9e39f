/*
 * Loads the user's followed circles page by page into a pull-to-refresh list, and carries out
 * collect, like and uncollect requests raised through a Handler. onCreate sets the layout, builds
 * the adapter in InitUI, attaches listeners in InitEvent, then fetches page 1. currentPageIndex is
 * the state these pieces share: the refresh listener resets it to 1, the scroll listener advances
 * it, and the fetch callback clears or appends to circlelist and steps the page back on failure.
 * The handler dispatches to collect, clickLike or delCollect, and each of these updates the
 * affected model's counters after the server reply succeeds.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListCircleAdapter;
import com.cyberix.newframing.model.ListCircleModel;
import com.cyberix.newframing.task.Task_ClickLike;
import com.cyberix.newframing.task.Task_Collect;
import com.cyberix.newframing.task.Task_DelCollect;
import com.cyberix.newframing.task.Task_GetListCircleByFollow;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class FoucsCircleListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Same list instance the adapter displays; emptied only when page 1 arrives.
     */
    private List<ListCircleModel> circlelist = new ArrayList<>();
    private ListCircleAdapter listCircleAdapter;
    /**
     * 1-based page number sent as pageno; advanced before its page arrives.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("我的关注");
        // InitUI comes before the first fetch because the fetch callback calls
        // notifyDataSetChanged on the adapter built there.
        InitUI();
        InitEvent();
        getListCircleByFollow();
    }

    // Bound by FoucsCircleListActivity$$ViewBinder
    SwipeRefreshLayout mSwipeLayout;

    ListView listView;

    ImageView ivNodata;

    private void InitUI() {
        // handler is a field initializer, so it is already set when the adapter receives it.
        listCircleAdapter = new ListCircleAdapter(this, circlelist, handler);
        listView.setAdapter(listCircleAdapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        // 设置下拉刷新的按钮的颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Restarting at page 1 makes the reply replace circlelist instead of
                        // appending to it.
                        currentPageIndex = 1;
                        getListCircleByFollow();
                    }
                });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling stops with the last row visible and every
                    // page so far came back full; e.g. with pageSize 10 on page 2, 20 rows request
                    // page 3, while 17 rows mean the last page was short and nothing is fetched.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (view.getCount() >= (pageSize * currentPageIndex)) {
                            currentPageIndex++;
                            getListCircleByFollow();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void getListCircleByFollow() {
        showLoading();
        Task_GetListCircleByFollow task = new Task_GetListCircleByFollow();
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        // requestPage records the page this request asked for; if currentPageIndex has changed by
        // the time the reply arrives, the reply is dropped after the spinners are stopped.
        final int requestPage = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (requestPage != currentPageIndex) {
                    return;
                }
                if (CommnAction.CheckReturn(result, getActivity())) {
                    String info = CommnAction.getInfo(result);
                    // Page 1 replaces the rows; later pages append to them.
                    if (currentPageIndex == 1) {
                        circlelist.clear();
                    }
                    List<ListCircleModel> followList = new Gson().fromJson(info, new TypeToken<ArrayList<ListCircleModel>>() {
                    }.getType());
                    circlelist.addAll(followList);
                    // Only page 1 can leave the list empty, which swaps the list for the no-data
                    // image.
                    if (circlelist.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        listCircleAdapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    // Stepping back lets the next scroll to the end request the same page again,
                    // since the row count still meets the check.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    /**
     * 执行收藏操作
     */
    private void collect(final int position) {
        Task_Collect task = new Task_Collect();
        // The callback edits this captured model rather than looking up the position again.
        final ListCircleModel model = circlelist.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    // Counts are decimal strings; success turns e.g. "4" into "5" and sets
                    // boolcollect to "1", and Integer.parseInt throws if the string is not a plain
                    // integer.
                    int collectNum = Integer.parseInt(model.sumcollect);
                    model.boolcollect = "1";
                    model.sumcollect = (collectNum + 1) + "";
                    listCircleAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 执行点赞操作
     */
    private void clickLike(final int position) {
        Task_ClickLike task = new Task_ClickLike();
        final ListCircleModel model = circlelist.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    // Same scheme for likes: "7" becomes "8" and boolclicklike becomes "1".
                    int clickNum = Integer.parseInt(model.sumclicklike);
                    model.boolclicklike = "1";
                    model.sumclicklike = (clickNum + 1) + "";
                    listCircleAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 取消收藏
     */
    private void delCollect(final int position) {
        Task_DelCollect task = new Task_DelCollect();
        final ListCircleModel model = circlelist.get(position);
        task.circleId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    int collectNum = Integer.parseInt(model.sumcollect);
                    // Uncollect clears the flag to an empty string and decrements the count, e.g.
                    // "5" to "4".
                    model.boolcollect = "";
                    model.sumcollect = (collectNum - 1) + "";
                    listCircleAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be a boxed Integer row position; what 0 collects, 1 likes, 4
            // uncollects, and other codes are ignored.
            switch (msg.what) {
                case 0: // 收藏
                    collect((int) msg.obj);
                    break;
                case 1: // 点赞
                    clickLike((int) msg.obj);
                    break;
                case 4: // 取消收藏
                    delCollect((int) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListCircleModel listCircleModel = circlelist.get(position);
        Intent intent = new Intent(this, FarmListCircleDetailActivity.class);
        // The detail screen is keyed by the tapped row's circleId under the extra name circleId.
        intent.putExtra("circleId", listCircleModel.circleId);
        startActivity(intent);
    }
}
