/*
 * Paged list of supply entries for one organization, whose id arrives in the launching intent's
 * orgId extra. onCreate wires the adapter over data, then the refresh and scroll listeners, then
 * loads page 1; pull-to-refresh restarts at page 1 and scrolling to the bottom of a full list
 * loads the next page through StaSupply, which drops stale replies by sequence number. Tapping a
 * row opens a web view at a supply detail URL built from the row's supplyId and the stored user
 * settings.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.StatisticsSupplyListAdapter;
import com.cyberix.newframing.model.StatisticsSupplyModel;
import com.cyberix.newframing.task.Task_StaSupply;

import java.util.ArrayList;
import java.util.List;

/**
 * 农场发布的供应列表，点击条目跳转到供应详情网页
 */
public class StatisticsSupplyListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{

    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;    //暂无数据

    private StatisticsSupplyListAdapter adapter;
    private List<StatisticsSupplyModel> data = new ArrayList<>();
    private int currentPageIndex = 1;    //当前页码
    private int pageSize = 10;    //每页条数
    private int requestSeq = 0;
    /**
     * Taken from the launching intent; null if the extra is absent, and sent as is with each
     * request.
     */
    private String orgId;          //服务商编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);

        getNbBar().setNBTitle("农场发布");
        orgId  = getIntent().getStringExtra("orgId");

        // The adapter holds data itself, so the list is changed in place and then notified.
        adapter = new StatisticsSupplyListAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        InitEvent();
        StaSupply();
    }

    private void InitEvent() {
        //滑动监听
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                StaSupply();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                //滚动到底部且当前页已加载满时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // With pageSize 10 on page 2, at least 20 rows are needed to fetch page 3;
                        // fewer rows mean the last page came back short.
                        if (view.getCount() >= (pageSize * currentPageIndex)) {
                            currentPageIndex = currentPageIndex + 1;
                            StaSupply();
                        }
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    //供应接口
    private void StaSupply() {

        Task_StaSupply task = new Task_StaSupply();
        task.orgId = orgId;
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        // Each request captures its own number; only the reply matching the latest one is handled.
        final int seq = ++requestSeq;

        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Drops a reply when a newer request has started, so it cannot clear or append
                // over the newer page.
                if(seq != requestSeq){
                    return;
                }

                // Stops the refresh spinner for the newest reply whether it succeeded or failed.
                mSwipeLayout.setRefreshing(false);
                if(CommnAction.CheckReturn(obj,getActivity())){
                    String info = CommnAction.getInfo(obj);
                    // Page 1 replaces the list; later pages append to it.
                    if(currentPageIndex == 1){
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<StatisticsSupplyModel> list = gson.fromJson(info , new TypeToken<ArrayList<StatisticsSupplyModel>>(){}.getType());
                    data.addAll(list);

                    // With no rows at all the whole swipe layout is hidden, so the list and its
                    // pull gesture disappear and the no-data image shows instead.
                    if(data.size() > 0){
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else{
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }else if(currentPageIndex > 1){
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到供应详情网页
        String userId = FrmDBService.getConfigValue("userId");
        // This local orgId is the user's stored organization and shadows the field from the
        // intent; when empty the orgid parameter is left out.
        String orgId = FrmDBService.getConfigValue("organizationId");
        // position indexes data directly, as this list adds no header views.
        String supplyId = data.get(position).supplyId;
        String webViewUrl ;
        if(TextUtils.isEmpty(orgId)){
            webViewUrl = "/supply/view.html?supplyid=" + supplyId + "&userid=" + userId;
        }else {
            webViewUrl = "/supply/view.html?supplyid=" + supplyId + "&userid=" + userId + "&orgid=" + orgId;
        }
        Intent intent = new Intent(getActivity(),WebUrlWebViewActivity.class);
        // The relative path is appended to the configured web base URL.
        intent.putExtra("url", FramBaseInfo.getWebUrl()+webViewUrl);
        startActivity(intent);
    }

}
