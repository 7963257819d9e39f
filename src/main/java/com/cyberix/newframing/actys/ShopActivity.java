/*
 * Lists the goods for sale for the intent's orgId in a grid, page by page, with pull-to-refresh
 * and load-more on scrolling to the end, and opens GoodsDetailActivity for a tapped item.
 * ListAllSell sends currentPageIndex and pageSize. Its callback resets data on page 1, appends
 * each page, and updates the total and the grid or no-data view. The refresh and scroll listeners
 * only move currentPageIndex before calling ListAllSell, so that field is the state they share
 * with the callback.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ShopGoodsAdapter;
import com.cyberix.newframing.model.ListAllSellModel;
import com.cyberix.newframing.task.Task_ListAllSell;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {
ImageView ivBack;
GridView gvRecommend;
TextView tvAllNum;
SwipeRefreshLayout mSwipeLayout;
ImageView ivNodata;

    private String orgId;
    /**
     * 1-based number of the last requested page.
     */
    private int currentPageIndex = 1;
    /**
     * Items per page; also used to decide whether another page may exist.
     */
    private int pageSize = 8;
    private List<ListAllSellModel.SellModel> data = new ArrayList<>();
    private ShopGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.shop_activity);
        getNbBar().hide();
        orgId = getIntent().getStringExtra("orgId");
        InitUI();
        InitEvent();
        ListAllSell();
    }

    private void InitUI() {
        ivBack.setOnClickListener(this);
        adapter = new ShopGoodsAdapter(this, data);
        gvRecommend.setAdapter(adapter);
        gvRecommend.setOnItemClickListener(this);
    }

    private void InitEvent() {
        // 顶部刷新的样式
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, and the callback then clears data before
                // adding the new first page.
                currentPageIndex = 1;
                ListAllSell();
            }
        });
        // gridView 滑动监听
        gvRecommend.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //加载更多功能的代码
                        if (view.getCount() < (pageSize * currentPageIndex)) {
                            // Fewer items than pageSize * currentPageIndex means the last page
                            // came back short, so nothing more is loaded. With 8 per page on page
                            // 2, a count of 13 stops here, while 16 requests page 3.
                            return;
                        }
                        // The page number is advanced before the request; a failed reply steps it
                        // back in the callback.
                        currentPageIndex++;
                        ListAllSell();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 分页获取商品列表
     */
    private void ListAllSell() {
        Task_ListAllSell task = new Task_ListAllSell();
        task.orgId = orgId;
        // Page number and size are sent as strings.
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The refresh spinner is stopped on every reply, successful or not, including
                // load-more replies.
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo2(obj);
                    // Only page 1 replaces the list and sets the total text; later pages are
                    // appended to data.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    ListAllSellModel sellModels = gson.fromJson(info, new TypeToken<ListAllSellModel>() {
                    }.getType());
                    if (currentPageIndex == 1) {
                        tvAllNum.setText(sellModels.total);
                    }
                    data.addAll(sellModels.data);
                    // With no items at all, the refresh layout is hidden and ivNodata is shown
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
                    // A failed next page goes back to the last loaded page number.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly, since the grid's adapter was built on this same list.
        ListAllSellModel.SellModel sellModel = data.get(position);
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("sellId", sellModel.sellId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        }
    }
}
