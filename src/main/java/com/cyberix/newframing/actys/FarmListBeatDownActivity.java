/*
 * Shows a paged list of sign-ups for one supply/demand record and lets the user confirm one of
 * them. onCreate reads supplydemandId and flag from the intent, builds the adapter over the shared
 * data list, and wires pull-to-refresh and scroll paging. onResume and every refresh reset
 * currentPageIndex to 1 and call GetListBeatDown, whose callback either replaces data or appends
 * to it. Confirmations come in through handler, which the adapter receives, and a successful
 * Task_Confirmzz reloads page one. currentPageIndex is the state that every one of these paths
 * reads and writes.
 */
package com.cyberix.newframing.actys;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.cyberix.newframing.adapter.ListBeatDownAdapter;
import com.cyberix.newframing.model.ListBeatDownModel;
import com.cyberix.newframing.task.Task_Confirmzz;
import com.cyberix.newframing.task.Task_ListBeatDown;

import java.util.ArrayList;
import java.util.List;

public class FarmListBeatDownActivity extends FrameBaseActivity {
    private ListBeatDownAdapter adapter;
    private String supplydemandId;
    private int flag;
    /**
     * currentPageIndex is 1-based. pageSize is both the size sent with each request and the
     * threshold the scroll listener uses to decide whether another page may exist.
     */
    private int currentPageIndex = 1, pageSize = 10;
    /**
     * The adapter gets this list by reference, so it is changed in place with clear and addAll.
     * Assigning a new list would leave the adapter on the old one.
     */
    private List<ListBeatDownModel> data = new ArrayList<>();

    /**
     * These are package-private so the generated binder can assign them. They stay null until
     * binding.
     */
    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listbeatdown_activity);
        getNbBar().setNBTitle("服务列表");
        supplydemandId = getIntent().getStringExtra("supplydemandId");
        flag = getIntent().getIntExtra("flag", 0);
        // InitUI and InitEvent dereference listView and mSwipeLayout, so they must run after those
        // fields are bound.
        InitUI();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate. Coming back from another screen
        // also drops any later pages and starts again at page 1.
        currentPageIndex = 1;
        GetListBeatDown();
    }

    private void InitUI() {
        // handler is a field initializer, so it already exists when the adapter receives it here.
        adapter = new ListBeatDownAdapter(this, data, handler, flag);
        listView.setAdapter(adapter);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // After this reset, the GetListBeatDown callback clears data because the
                        // page is 1.
                        currentPageIndex = 1;
                        GetListBeatDown();
                    }
                });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the last item is visible and the current page was full
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1
                        && view.getCount() >= pageSize * currentPageIndex) {
                    // For example, with pageSize 10 and currentPageIndex 2, a count of 20 loads
                    // page 3, while 15 means the last page was short and nothing is requested. The
                    // index is raised before the call so the request carries the new page number.
                    currentPageIndex++;
                    GetListBeatDown();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 获取服务报名列表
     */
    private void GetListBeatDown() {
        Task_ListBeatDown task = new Task_ListBeatDown();
        task.supplydemandId = supplydemandId;
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        // Captured so the callback can tell whether the page it asked for is still the current
        // one.
        final int requestPage = currentPageIndex;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object object) {
                // The spinner is stopped before any check, so it also stops for a discarded or
                // failed response.
                mSwipeLayout.setRefreshing(false);
                // A response is dropped if the index moved meanwhile. For example, page 2 was
                // requested, then a pull-to-refresh set the index back to 1 before page 2 came
                // back.
                if (requestPage != currentPageIndex) {
                    return;
                }
                boolean ok = CommnAction.CheckReturn(object, getActivity());
                // A failed next-page request steps back so the page can be requested again.
                if (!ok && currentPageIndex > 1) {
                    currentPageIndex--;
                }
                if (ok) {
                    String info = CommnAction.getInfo(object);
                    // Page 1 replaces the list and later pages append to it. The clear happens
                    // only after a successful response, so a failed refresh leaves the old rows in
                    // place.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ListBeatDownModel> list = gson.fromJson(info,
                            new TypeToken<ArrayList<ListBeatDownModel>>() {
                            }.getType());
                    data.addAll(list);
                    // When the merged list is empty, the swipe layout is hidden and the
                    // placeholder image is shown. The adapter is notified only in the non-empty
                    // case.
                    if(data.size()>0)
                    {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        task.start();
    }

    /**
     * 提交确认
     * @param model  选择的服务信息
     */
    private void Confirmzz(ListBeatDownModel model) {
        Task_Confirmzz task = new Task_Confirmzz();
        // The confirm request is built from the selected row's beatDownId and supplyId.
        task.beatDownId = model.beatDownId;
        task.supplyId = model.supplyId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    // After a successful confirmation the list is fetched again from the first
                    // page.
                    currentPageIndex = 1;
                    GetListBeatDown();
                }
            }
        };
        task.start();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled, and obj must be a ListBeatDownModel or the cast throws.
            if (msg.what == 0) {
                ListBeatDownModel model = (ListBeatDownModel) msg.obj;
                Confirmzz(model);
            }
        }
    };
}
