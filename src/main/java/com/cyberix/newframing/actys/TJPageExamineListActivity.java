/*
 * Shows a pull-to-refresh list of PageExamineModel items loaded page by page, and opens a detail
 * screen for a tapped item. TJPageExamine is the single loader: onResume, a pull-down and reaching
 * the bottom of the list each set currentPageIndex and then call it. Its callback either replaces
 * the shared data list (page 1) or appends to it, then notifies the adapter. The adapter is built
 * around that same data list, so data is changed in place and never reassigned.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.TJPageExamineAdapter;
import com.cyberix.newframing.model.PageExamineModel;
import com.cyberix.newframing.task.Task_TJPageExamine;

import java.util.ArrayList;
import java.util.List;

public class TJPageExamineListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * This is the 1-based page number sent as pageno. It also counts the pages requested so far,
     * which the scroll check relies on.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private TJPageExamineAdapter adapter;
    private List<PageExamineModel> data = new ArrayList<>();

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.nongqing_list_activity);
        getNbBar().setNBTitle("农调管理");

        InitUI();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so the callback clears data and drops any
        // later pages loaded earlier.
        currentPageIndex = 1;
        TJPageExamine();
    }

    private void InitUI() {
        adapter = new TJPageExamineAdapter(TJPageExamineListActivity.this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                TJPageExamine();
            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Only a full last page triggers the next request. With pageSize 10 and page 1
                    // loaded, 10 items satisfy 10 >= 10, so page 2 is requested. If page 2 brings
                    // 4 items, 14 < 20 and no further loads happen.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        currentPageIndex++;
                        TJPageExamine();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void TJPageExamine() {
        showLoading();
        Task_TJPageExamine task = new Task_TJPageExamine();
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    // Page 1 replaces the list, and later pages append to what is already shown.
                    if (currentPageIndex == 1)
                        data.clear();
                    List<PageExamineModel> list = new Gson().fromJson(info, new TypeToken<ArrayList<PageExamineModel>>() {
                    }.getType());
                    data.addAll(list);
                    // When there is nothing to show, the swipe layout is hidden, so no pull-down
                    // can start and the next onResume is what reloads.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    // A later page that did not arrive is requested again on the next scroll.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added to this ListView, so position maps straight onto data.
        PageExamineModel examineModel = data.get(position);
        Intent intent = new Intent(this, TJPageExamineDetailActivity.class);
        intent.putExtra("examineId", examineModel.examineId);
        intent.putExtra("title", examineModel.title);
        intent.putExtra("endtime", examineModel.endtime);
        startActivity(intent);
    }
}
