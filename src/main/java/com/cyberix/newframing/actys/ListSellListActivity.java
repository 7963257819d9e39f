/*
 * Shows a paged list of items for sale, filtered by the type code and sell type id passed in the
 * launch intent, with pull-to-refresh and load-more on scroll. onCreate reads the extras, hides
 * the navigation bar, wires the header clicks, adapter and listeners, then requests page 1. Each
 * request records the page it asked for. The handler drops any response whose page no longer
 * equals currentPageIndex, and otherwise replaces data for page 1 or appends for later pages.
 * Tapping a row opens the goods detail for its sellId. The cart icon needs a stored userId and
 * sends the user to login when there is none.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListSellListAdapter;
import com.cyberix.newframing.model.ListSellModel;
import com.cyberix.newframing.task.Task_ListSell;

import java.util.ArrayList;
import java.util.List;

public class ListSellListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivBack;
    LinearLayout linSearchbar;
    ImageView ivRight;
    ImageView ivNodata;

    private ListSellListAdapter adapter;
    /**
     * The three extras are read in onCreate; getStringExtra leaves a field null when the launcher
     * did not supply that extra.
     */
    String typeCode;
    String typeName;
    String selltypeId;
    /**
     * 1-based index of the latest page requested; it is reset to 1 by refresh, raised by the
     * scroll listener and lowered after a failed later-page response.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private List<ListSellModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.listsell_list_activity);

        typeCode = getIntent().getStringExtra("typeCode");
        typeName = getIntent().getStringExtra("typeName");
        selltypeId = getIntent().getStringExtra("selltypeId");
        // With the bar hidden, the layout's own back icon, search bar and right icon provide
        // navigation, and onClick handles them.
        getNbBar().hide();
        InitUI();
        InitEvent();
        GetListSell();
    }

    private void InitUI() {
        ivBack.setOnClickListener(this);
        linSearchbar.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        this.adapter = new ListSellListAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                GetListSell();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // Asks for another page only if all pages so far were full: pageSize 10 on
                        // page 3 needs at least 30 rows, so 24 rows mean the list has ended.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            GetListSell();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }


    private void GetListSell() {
        // Each request shows the loading indicator; hideLoading runs first in the handler, before
        // the staleness check, so it also runs for dropped responses.
        showLoading();
        Task_ListSell task = new Task_ListSell();
        task.pagesize = pageSize + "";
        final int requestPage = currentPageIndex;
        task.pageno = requestPage + "";
        task.typeCode = this.typeCode;
        task.selltypeId = selltypeId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object what) {
                hideLoading();
                // Both page 1 and later-page replies are dropped when stale. Returning here also
                // skips the setRefreshing(false) call below.
                if (requestPage != currentPageIndex) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(what, getActivity())) {

                    String info = CommnAction.getInfo(what);
                    // Page 1 replaces the list and later pages append. Which case applies is
                    // judged by the page that was requested.
                    if (requestPage == 1) {
                        data.clear();
                    }
                    List<ListSellModel> tempdata = new Gson().fromJson(info, new TypeToken<ArrayList<ListSellModel>>() {
                    }.getType());
                    data.addAll(tempdata);
                    // An empty first page hides the swipe layout and shows the no-data image
                    // instead of an empty list.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    // Reverts the scroll listener's increment so the failed page can be requested
                    // again; past the staleness check, currentPageIndex equals requestPage here.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter shows this same list, so the row position selects the tapped item.
        ListSellModel model = data.get(position);
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("sellId", model.sellId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view's identity with the bound fields.
        if (v == ivBack) {
            finish();
        } else if (v == linSearchbar) {
            startActivity(new Intent(getActivity(), SearchSellListActivity.class));
        } else if (v == ivRight) {
            // An empty or missing stored userId counts as logged out; in that case the login
            // screen opens instead of the cart.
            if (TextUtils.isEmpty(FrmDBService.getConfigValue("userId"))) {
                startActivity(new Intent(getActivity(), FarmLoginActivity.class));
                return;
            }
            startActivity(new Intent(getActivity(), ShopCarActivity.class));
        }
    }
}
