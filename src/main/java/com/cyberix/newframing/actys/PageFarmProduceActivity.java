/*
 * Shows a paged list of products for the category in the "selltypeId" extra, with pull-to-refresh
 * and load-more when the list is scrolled to its end. Each load goes through PageFarmProduce,
 * which sends the current page number and applies the result. currentPageIndex is shared by the
 * refresh listener, the scroll listener and the response handler. requestSeq makes sure only the
 * latest request's response changes the screen. Tapping a row opens its detail screen, and the
 * search bar opens a separate search screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.PageFarmProduceAdapter;
import com.cyberix.newframing.model.ProduceSellModel;
import com.cyberix.newframing.task.Task_PageFarmProduce;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：PageFarmProduceActivity
 * 类描述：农产品销售界面
 */
public class PageFarmProduceActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    SwipeRefreshLayout mSwipeLayout;
    ListView listView;//农产品列表
    ImageView ivBack;//返回
    LinearLayout linSearchbar;//搜索栏
    ImageView ivNodata;//无数据
    private String selltypeId;//大小类别id
    private String typeName;//类别名称
    private int currentPageIndex = 1;// 当前页索引
    private int pageSize = 10;// 每页条目数
    /**
     * Incremented for each request; a response is applied only if it belongs to the most recent
     * one. For example, if a refresh starts request 3 while page 2's request 2 is still running,
     * request 2's response arrives with 2 != 3 and is dropped.
     */
    private int requestSeq = 0;
    private PageFarmProduceAdapter adapter;
    private List<ProduceSellModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.pagefarm_produce_activity);
        typeName = getIntent().getStringExtra("typeName");
        selltypeId = getIntent().getStringExtra("selltypeId");
        // The framework's navigation bar is hidden; this screen's own ivBack closes it instead.
        getNbBar().hide();
        InitUI();
        InitEvent();
        PageFarmProduce();
    }

    /**
     * 初始化界面
     */
    private void InitUI() {
        ivBack.setOnClickListener(this);
        linSearchbar.setOnClickListener(this);
        adapter = new PageFarmProduceAdapter(PageFarmProduceActivity.this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 初始化加载事件
     */
    private void InitEvent() {
        // 设置下拉时圆圈的颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response clear the list instead of appending to
                // it.
                currentPageIndex = 1;
                PageFarmProduce();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // 加载更多功能的代码
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            PageFarmProduce();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 获取农产品列表
     */
    private void PageFarmProduce() {
        showLoading();
        Task_PageFarmProduce task = new Task_PageFarmProduce();
        // Paging values are sent as strings.
        task.pagesize = pageSize + "";
        task.pageno = currentPageIndex + "";
        task.typeId = selltypeId;
        // This request's number is captured for the callback to compare against requestSeq.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                // A dropped response also skips hiding the indicators, which are left to the newer
                // request's response.
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(o, getActivity())) {
                    String info = CommnAction.getInfo(o);
                    // currentPageIndex is read when the response arrives: page 1 replaces the
                    // list, and later pages append to it.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ProduceSellModel> sells = gson.fromJson(info, new TypeToken<ArrayList<ProduceSellModel>>() {
                    }.getType());
                    data.addAll(sells);
                    // An empty result hides the whole swipe layout and shows the no-data image
                    // instead.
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
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly, since the adapter is built on that list.
        ProduceSellModel model = data.get(position);
        Intent intent = new Intent(PageFarmProduceActivity.this, PageFarmProduceDetailActivity.class);
        intent.putExtra("producesellId", model.producesellId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == linSearchbar) {
            Intent intent = new Intent(getActivity(), SearchFarmProduceActivity.class);
            startActivity(intent);
        }
    }
}
