/*
 * Shows a paged list of records for one apply item, given by the "applyitemId", "title" and
 * "typeName" intent extras. Pages of pageSize rows come from Task_ListBespokeByItem. Resume and
 * pull-to-refresh reload page 1 and replace the list, while scrolling to the bottom fetches the
 * next page and appends it. currentPageIndex is shared by the scroll listener, the request and its
 * callback, which rolls it back when a later page fails. Tapping the title row opens a web page
 * chosen by typeName.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ManagerReportDetailAdapter;
import com.cyberix.newframing.model.ListBespokeByItemModel;
import com.cyberix.newframing.task.Task_ListBespokeByItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 申报详情
 */
public class ManagerReportDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    private ManagerReportDetailAdapter adapter;
    private String applyitemId;
    private String title;
    private String typeName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * This 1-based page number is sent with each request. It is moved ahead before a load-more
     * request and back again if that request fails.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    /**
     * The adapter holds this same list, so changing it and calling notifyDataSetChanged updates
     * the rows.
     */
    private List<ListBespokeByItemModel> data = new ArrayList<>();

    @BindView(R.id.linTitle)
    LinearLayout linTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setLayout(R.layout.manager_reportdetail_activity);
        getNbBar().setNBTitle("申报管理列表");

        applyitemId = getIntent().getStringExtra("applyitemId");
        title = getIntent().getStringExtra("title");
        typeName = getIntent().getStringExtra("typeName");
        tvTitle.setText(title);

        // No load starts here; onResume follows onCreate and fetches the first page.
        InitUI();
        InitEvent();
    }

    private void InitUI() {
        adapter = new ManagerReportDetailAdapter(this, data, title);
        listView.setAdapter(adapter);
        linTitle.setOnClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                ListBespokeByItem();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A next page is fetched only when scrolling stops on the last row and every page
                // so far was full. With pageSize 10 on page 2, 20 rows asks for page 3, but 15
                // rows means the data ran out and nothing is fetched.
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1
                        && view.getCount() >= pageSize * currentPageIndex) {
                    // The counter is increased before the call so that the request asks for the
                    // new page.
                    currentPageIndex++;
                    ListBespokeByItem();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void ListBespokeByItem() {
        Task_ListBespokeByItem listBespokeByItem = new Task_ListBespokeByItem();
        listBespokeByItem.applyitemId = applyitemId;
        listBespokeByItem.pageno = currentPageIndex + "";
        listBespokeByItem.pagesize = pageSize + "";
        listBespokeByItem.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // The refresh spinner stops first, whether or not the request succeeded.
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String json = CommnAction.getInfo(object);
                    // Page 1 replaces the rows and later pages append to them. The list is cleared
                    // only after a successful reply, so a failed refresh keeps the old rows.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ListBespokeByItemModel> arr = gson.fromJson(json,
                            new TypeToken<ArrayList<ListBespokeByItemModel>>() {
                            }.getType());

                    data.addAll(arr);
                    // With no rows at all, the list container is hidden and the no-data image is
                    // shown in its place.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
            }
        };
        listBespokeByItem.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the list is up to date after returning from another
        // screen.
        currentPageIndex = 1;
        ListBespokeByItem();
    }

    @Override
    public void onClick(View v) {
        if (v == linTitle) {
            Intent intent = new Intent(this, InterfaceURLWebViewActivity.class);
            // typeName "1" or "2" opens the guide page, and any other value, null included, opens
            // the item detail page. Both pages are keyed by applyitemId.
            if ("1".equals(typeName) || "2".equals(typeName)) {
                intent.putExtra("url", "/apply/loadguide.do?applyitemId=" + applyitemId);
                intent.putExtra("title", "办事指南");
            } else {
                intent.putExtra("url", "/apply/loadTxt.do?applyitemId=" + applyitemId);
                intent.putExtra("title", "产品详情");
            }
            startActivity(intent);
        }
    }
}
