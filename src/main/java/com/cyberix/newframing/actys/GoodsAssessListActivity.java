/*
 * Shows a paged list of ProduceDiscussModel entries fetched with Task_ProduceDiscuss, filtered by
 * the productsellId and farmsellId from the launch intent. onCreate reads those ids, attaches the
 * adapter to the shared data list and fetches page 1. Pull-to-refresh resets to page 1 and
 * scrolling to the last row asks for the next page, both through GetProduceDiscuss, whose callback
 * drops replies for a page no longer current, replaces or appends rows, and switches between the
 * list and the no-data image.
 */
package com.cyberix.newframing.actys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.cyberix.newframing.adapter.ProduceDiscussAdapter;
import com.cyberix.newframing.model.ProduceDiscussModel;
import com.cyberix.newframing.task.Task_ProduceDiscuss;

import java.util.ArrayList;
import java.util.List;

public class GoodsAssessListActivity extends FrameBaseActivity {
    /**
     * 1-based number of the last page requested; pageSize sets both the request size and the test
     * for whether another page may exist.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;

    private ProduceDiscussAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and extended in place and never replaced.
     */
    private List<ProduceDiscussModel> data = new ArrayList<>();
    private String productsellId;
    private String farmsellId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("商品评价");
        productsellId = getIntent().getStringExtra("productsellId");
        farmsellId = getIntent().getStringExtra("farmsellId");
        InitUI();
        initEvent();
        GetProduceDiscuss();
    }

    private void InitUI() {
        adapter = new ProduceDiscussAdapter(this, data);
        listView.setAdapter(adapter);
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);//顶部刷新的样式
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                GetProduceDiscuss();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A new page is asked for only once scrolling stops with the last row visible.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Full earlier pages mean more may exist: with pageSize 10 on page 2, 20 rows
                    // trigger page 3, while 17 rows mean the last page was short and nothing is
                    // requested.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        ++currentPageIndex;//页数累加
                        GetProduceDiscuss();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void GetProduceDiscuss() {
        Task_ProduceDiscuss discuss = new Task_ProduceDiscuss();
        discuss.pagesize = pageSize + "";
        discuss.pageno = currentPageIndex + "";
        // Each id is sent only when present, so either one or both may filter the request.
        if (!TextUtils.isEmpty(productsellId)) {
            discuss.productsellId = productsellId;
        }
        if (!TextUtils.isEmpty(farmsellId)) {
            discuss.farmsellId = farmsellId;
        }
        // Captured so a late reply can be matched against the page now wanted: if a refresh resets
        // to page 1 while page 3 is loading, page 3's reply is dropped.
        final int requestPage = currentPageIndex;
        discuss.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // Stopped before the stale check, so the spinner also stops for dropped replies.
                mSwipeLayout.setRefreshing(false);
                if (requestPage != currentPageIndex) {
                    return;
                }
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String result = CommnAction.getInfo(object);
                    // Page 1 replaces the rows; later pages append to them.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ProduceDiscussModel> list = gson.fromJson(result, new TypeToken<ArrayList<ProduceDiscussModel>>() {
                    }.getType());
                    data.addAll(list);
                    // The image and the list swap visibility, so an empty first page hides the
                    // list and shows the image.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }

                } else if (currentPageIndex > 1) {
                    // A page that did not load is not counted, so scrolling to the end asks for it again.
                    --currentPageIndex;
                }

            }
        };
        discuss.start();

    }
}
