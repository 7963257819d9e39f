/*
 * Shows the user's past feedback as a paged list, loading 20 items per page through
 * Task_Listfeedback and parsing each page's JSON into FeedBackModel objects. Pull-to-refresh
 * resets to page 1 and reloads, while scrolling to the bottom after a full page advances the page
 * and appends the next one. The adapter shares the data list, so each successful response changes
 * that list and then notifies the adapter. currentPageIndex is the shared cursor that the scroll
 * listener, the refresh listener and the response handler all read and change.
 */
package com.cyberix.newframing.actys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.FeedBackListAdapter;
import com.cyberix.newframing.model.FeedBackModel;
import com.cyberix.newframing.task.Task_Listfeedback;

import java.util.ArrayList;
import java.util.List;

public class FeedBackListActivity extends FrameBaseActivity {
    private FeedBackListAdapter adapter;

    //下拉刷新
    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivNodata;

    //分页
    private int currentPageIndex = 1;
    private int pageSize = 20;
    private List<FeedBackModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("历史反馈");
        InitUI();
        initEvent();
        getlistfeedback();
    }

    private void InitUI() {
        // The adapter gets the same list instance that responses later clear and fill, which is
        // why data is never reassigned.
        adapter = new FeedBackListAdapter(this,data);
        listView.setAdapter(adapter);

    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                getlistfeedback();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More pages are requested only when the pages so far were full. On page 1 with 20
                // rows, 20 >= 20*1 loads page 2; if page 2 brings 15 rows, the count of 35 is
                // below 40 and scrolling stops fetching.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                        && view.getCount() >= pageSize * currentPageIndex) {
                    //当view处于不滑动的状态且当前处于底部时
                    currentPageIndex++;
                    getlistfeedback();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 加载历史反馈
     */
    private void getlistfeedback() {
        showLoading();
        Task_Listfeedback task = new Task_Listfeedback();
        task.pagesize = pageSize + "";
        task.pageno = currentPageIndex + "";
        final int requestPage = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                // requestPage was captured when the request was sent, so a late response can be
                // recognised. If a refresh reset the cursor to 1 while page 2 was pending, the
                // page 2 reply no longer matches and is dropped.
                if (requestPage != currentPageIndex) {
                    return;
                }
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String info = CommnAction.getInfo(object);
                    // Page 1 replaces the list; later pages append to it.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<FeedBackModel> list = gson.fromJson(info, new TypeToken<ArrayList<FeedBackModel>>() {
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
                } else if (currentPageIndex > 1) {
                    // A failed later page rolls the cursor back, so the next bottom scroll asks
                    // for the same page again.
                    currentPageIndex--;
                }
            }
        };
        task.start();

    }
}
