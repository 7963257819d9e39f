/*
 * Shows one organisation's supply and demand entries, paged and refreshable. The organisation id
 * comes from the launching intent's orgId extra and is sent with each page request.
 * Pull-to-refresh and scrolling to the bottom both call getBuySellByOrg, which reads and updates
 * the shared page index. Tapping an entry opens either the buy or the supply detail screen,
 * depending on its seektype.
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

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.SupplyOrBuyInfoAdapter;
import com.cyberix.newframing.model.BuyInfoModel;
import com.cyberix.newframing.model.BuySellModel;
import com.cyberix.newframing.task.Task_ListBuySellByOrg;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构的供求信息
 */
public class SupplyOrBuyInfoActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {
    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivNodata;

    private String orgId;
    private List<BuySellModel> typeData = new ArrayList<BuySellModel>();

    private int currentPageIndex = 1;
    private int pageSize = 10;

    private SupplyOrBuyInfoAdapter adapter;
    private List<BuyInfoModel> data = new ArrayList<BuyInfoModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI and initEvent use the bound view fields, so they run only after the layout is
        // set.
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("供求列表");
        initUI();
        initEvent();
        getBuySellByOrg();
    }

    private void initUI() {
        // A missing extra leaves orgId null, and that null is sent as the filter unchanged.
        orgId = getIntent().getStringExtra("orgId");

        adapter = new SupplyOrBuyInfoAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                getBuySellByOrg();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断滚动到底部
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // Another page is requested only when the loaded rows fill every page so
                        // far. With pageSize 10 on page 3, 30 rows request page 4, but 25 rows do
                        // not.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            getBuySellByOrg();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    private void getBuySellByOrg() {

        Task_ListBuySellByOrg buySell = new Task_ListBuySellByOrg();
        buySell.orgId = orgId;
        // Page number and size are sent as strings built from the current ints, for example "2"
        // and "10".
        buySell.pageno = "" + currentPageIndex;
        buySell.pagesize = "" + pageSize;
        buySell.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object ret) {
                // The handler reads currentPageIndex when the response arrives, not when the
                // request left. Whether it clears or appends therefore depends on the index at
                // that moment.
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(ret, getActivity())) {
                    String response = CommnAction.getInfo(ret);
                    // Page 1 replaces the rows; later pages append.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<BuyInfoModel> list = new Gson().fromJson(response, new TypeToken<ArrayList<BuyInfoModel>>() {
                    }.getType());
                    data.addAll(list);
                    // The empty state depends on the accumulated list, so an empty later page
                    // keeps the earlier rows on screen.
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
        buySell.start();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BuyInfoModel buyInfoModel = data.get(position);
        // Entries whose seektype is 求购 open the buy detail screen. Any other value, including
        // null, opens the supply detail screen; both get the same producebuyId extra.
        if ("求购".equals(buyInfoModel.seektype)) {
            Intent intent = new Intent(this, BuyDetailActivity.class);
            intent.putExtra("producebuyId", buyInfoModel.producebuyId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SupplyDetailActivity.class);
            intent.putExtra("producebuyId", buyInfoModel.producebuyId);
            startActivity(intent);
        }

    }
}
