/*
 * Shows a doctor's evaluations in a paged list with pull-to-refresh, and loads the next page when
 * the user scrolls to the bottom. onCreate reads doctorId, attaches the adapter to the shared data
 * list, wires the listeners and loads page 1. Every load goes through loadDoctorEvaluation, which
 * sends currentPageIndex and pageSize, so callers set the page index before calling it.
 */
package com.cyberix.newframing.actys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.DoctorEvaluationAdapter;
import com.cyberix.newframing.model.DoctorEvaluationModel;
import com.cyberix.newframing.task.Task_LoadDoctorEvaluation;

import java.util.ArrayList;
import java.util.List;

public class DoctorEvaluationListActivity extends FrameBaseActivity {
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;

    private String doctorId;
    private DoctorEvaluationAdapter adapter;
    /**
     * Page number starting at 1: a refresh resets it to 1, and a failed load of a later page steps
     * it back.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private List<DoctorEvaluationModel> data = new ArrayList<DoctorEvaluationModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("更多评价");
        initUI();
        initEvent();
        loadDoctorEvaluation();
    }

    private void initUI(){
        doctorId = getIntent().getStringExtra("doctorId");
        adapter = new DoctorEvaluationAdapter(this, data);
        listView.setAdapter(adapter);
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                loadDoctorEvaluation();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is requested only when scrolling stops on the last row and every
                // page so far came back full. With pageSize 10, page 1 returning 10 rows gives 10
                // >= 1*10 and loads page 2. If page 2 then returns 3 rows, 13 < 20 and paging
                // stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    //滚动到底部
                    if (view.getCount() >= currentPageIndex * pageSize) {
                        //数据可能尚未加载完
                        currentPageIndex++;//页数加一
                        loadDoctorEvaluation();
                    }
                }
            }
        });
    }

    private void loadDoctorEvaluation() {
        showLoading();
        Task_LoadDoctorEvaluation task = new Task_LoadDoctorEvaluation();
        task.doctorId = doctorId;
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // The refresh spinner and the loading view stop before the result check, so they
                // also end when the request fails.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String info = CommnAction.getInfo(data);
                    //只有第一页时清空，后续页追加
                    if (currentPageIndex == 1) {
                        DoctorEvaluationListActivity.this.data.clear();
                    }
                    List<DoctorEvaluationModel> temp = new Gson().fromJson(info, new TypeToken<ArrayList<DoctorEvaluationModel>>() {
                    }.getType());
                    DoctorEvaluationListActivity.this.data.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else if (currentPageIndex > 1) {
                    // Undoing the scroll listener's increment means the next scroll to the bottom
                    // retries the same page instead of skipping it; page 1 is never decremented.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

}
