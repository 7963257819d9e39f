/*
 * Shows a paged list of integral records with pull-to-refresh and load-more on scroll. onCreate
 * sets the layout and title, gives the adapter the shared data list, wires the refresh and scroll
 * listeners, then requests page 1. Each request captures the page index it was made for. Its
 * handler clears data for page 1 or appends the parsed JSON array for later pages, then shows
 * either the list or the no-data image. mSwipeLayout, listview and ivNodata are filled by the
 * companion view binder and must be set before InitUI uses them.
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
import com.cyberix.newframing.adapter.FarmJFAdapter;
import com.cyberix.newframing.model.IntegralRecordModel;
import com.cyberix.newframing.task.Task_ListIntegralRecord;

import java.util.ArrayList;
import java.util.List;

public class ListIntegarlRecordActivity extends FrameBaseActivity {


    SwipeRefreshLayout mSwipeLayout;
    ListView listview;
    ImageView ivNodata;

    private FarmJFAdapter adapter;
    /**
     * 1-based page number of the latest request; the scroll listener raises it, pull-to-refresh
     * resets it to 1, and a failed later-page response lowers it again.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * The same list instance is handed to the adapter, so every change here becomes visible after
     * notifyDataSetChanged.
     */
    private List<IntegralRecordModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("积分明细");
        InitUI();
        InitEvent();
        getIntegralRecord();
    }

    private void InitUI() {

        this.adapter = new FarmJFAdapter(this, data);
        listview.setAdapter(adapter);

    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                currentPageIndex = 1;
                getIntegralRecord();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // More is loaded only when every page so far came back full: with pageSize
                        // 10 on page 2, 20 rows allow page 3, but 17 rows mean the last page was
                        // short and nothing more is requested.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            getIntegralRecord();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }


    private void getIntegralRecord() {
        //我的积分记录
        Task_ListIntegralRecord task = new Task_ListIntegralRecord();
        // Captured so the handler knows which page this response answers, even after
        // currentPageIndex has moved on.
        final int pageIndex = currentPageIndex;
        task.pageno = pageIndex + "";
        task.pagesize = pageSize + "";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object what) {
                // The refresh spinner is stopped before the staleness check, so it also stops for
                // responses that are then dropped.
                mSwipeLayout.setRefreshing(false);
                // A later-page response that no longer matches the current page (for example after
                // a pull-to-refresh) is dropped.
                if (pageIndex > 1 && pageIndex != currentPageIndex) {
                    return;
                }
                if (CommnAction.CheckReturn(what, getActivity())) {
                    String info = CommnAction.getInfo(what);
                    // Page 1 replaces the list and later pages append. This check reads
                    // the page index captured when the request was made.
                    if (pageIndex == 1) {
                        data.clear();
                    }
                    List<IntegralRecordModel> tempdata = new Gson().fromJson(info, new TypeToken<ArrayList<IntegralRecordModel>>() {
                    }.getType());
                    data.addAll(tempdata);
                    // When page 1 comes back empty, the list is hidden and the no-data image
                    // shown; the adapter is not notified in that branch.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        mSwipeLayout.setVisibility(View.GONE);
                        ivNodata.setVisibility(View.VISIBLE);
                    }
                } else if (pageIndex > 1) {
                    // Undoes the scroll listener's increment so that the next scroll to the end
                    // asks for the same page again.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }


}
