/*
 * Shows a paged, pull-to-refresh list of supply entries that can be filtered by a type spinner.
 * onCreate wires the listeners and then fires two independent requests: one loads the type names
 * into the spinner, and the other loads page 1 of the list. Spinner selection, pull-to-refresh,
 * scrolling to the bottom and a successful return from the publish screen all lead to
 * getSupplyList. That method reads the shared page index and type filter and stamps each request
 * with a sequence number, so only the newest response updates the list. Item taps open the detail
 * screen with the entry's producebuyId.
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
import com.cyberix.newframing.adapter.SupplyAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.BuySellModel;
import com.cyberix.newframing.model.SupplyModel;
import com.cyberix.newframing.task.Task_FarmListBuyType;
import com.cyberix.newframing.task.Task_SupplyInfo;

import java.util.ArrayList;
import java.util.List;

public class SupplyInfoActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivBack;
    LinearLayout linSearchbar;
    ImageView ivRight;
    ImageView ivNodata;
    /**
     * Type id sent as the list filter. It is null until the spinner is used, empty for the first
     * spinner entry, and otherwise the typeId of the chosen type.
     */
    private String type;

    /**
     * Spinner labels: index 0 holds the all-types label, and index i holds the name of
     * typeData[i-1]. The two lists match because both are filled from the same response in the
     * same order.
     */
    private List<String> dataType = new ArrayList<String>();
    private List<BuySellModel> typeData = new ArrayList<BuySellModel>();
    private NiceSpinner spSupplyType, spSupplyAddress, spSupplyPreSale, spSupplySelect;

    /**
     * 1-based number of the last requested page; it is reset to 1 before every reload.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Incremented by every getSupplyList call; a response is applied only while its captured value
     * still equals this field.
     */
    private int requestSeq;

    private SupplyAdapter adapter;
    private List<SupplyModel> data = new ArrayList<SupplyModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.supply_info_activity);
        getNbBar().hide();
        // initUI and initEvent read the bound view fields, so they come after setLayout. Both
        // requests start only after the adapter and spinner they update exist.
        initUI();
        initEvent();
        getSupplyType();
        getSupplyList();
    }

    private void initUI() {
        ivBack.setOnClickListener(this);
        linSearchbar.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        adapter = new SupplyAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        spSupplyType = (NiceSpinner) findViewById(R.id.spSupplyType);

        spSupplyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentPageIndex = 1;
                if (position == 0) {
                    type = "";
                } else {
                    // Position 0 is the all-types entry, so position 3, for example, maps to
                    // typeData.get(2).
                    type = typeData.get(position - 1).typeId;
                }
                getSupplyList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                getSupplyList();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断滚动到底部
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // A full last page means more rows may exist. With pageSize 10 and page 2
                        // loaded, 20 rows pass 20 >= 20 and page 3 is requested, while 17 rows
                        // fail the check and loading stops.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            getSupplyList();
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
     * 获取供求类型
     */
    private void getSupplyType() {

        Task_FarmListBuyType buyType = new Task_FarmListBuyType();
        buyType.buytype = "2";
        buyType.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object ret) {
                if (CommnAction.CheckReturn(ret, getActivity())) {
                    String response = CommnAction.getInfo(ret);
                    // Cleared before refilling so typeData keeps matching the spinner labels. An
                    // empty response adds no labels and never attaches a data source to the
                    // spinner.
                    typeData.clear();
                    List<BuySellModel> list = new Gson().fromJson(response, new TypeToken<ArrayList<BuySellModel>>() {
                    }.getType());
                    typeData.addAll(list);
                    if (list.size() > 0) {
                        addSupplyType(list);
                    }
                }
            }
        };
        buyType.start();
    }

    private void addSupplyType(List<BuySellModel> list) {
        dataType.add("全部");
        for (int i = 0; i < list.size(); i++) {
            dataType.add(list.get(i).typeName);
        }
        spSupplyType.attachDataSource(dataType);
    }


    private void getSupplyList() {
        showLoading();
        Task_SupplyInfo supplyInfo = new Task_SupplyInfo();
        // The captured seq lets the handler tell whether a newer request started while this one
        // was in flight, for example after the filter changed.
        final int seq = ++requestSeq;
        supplyInfo.pageno = "" + currentPageIndex;
        supplyInfo.pagesize = "" + pageSize;
        supplyInfo.typeId = type;
        supplyInfo.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object ret) {
                // The refresh spinner and loading indicator are cleared for every response,
                // including stale or failed ones, because showLoading ran for each request.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (seq == requestSeq && CommnAction.CheckReturn(ret, getActivity())) {
                    String response = CommnAction.getInfo(ret);
                    // Page 1 replaces the list; any later page is appended to the rows already
                    // shown.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<SupplyModel> list = new Gson().fromJson(response, new TypeToken<ArrayList<SupplyModel>>() {
                    }.getType());
                    data.addAll(list);
                    // The empty state is decided on the whole accumulated list, so an empty later
                    // page keeps the earlier rows visible.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (seq == requestSeq && currentPageIndex > 1) {
                    // A failed next page goes back to the last loaded page number.
                    currentPageIndex--;
                }
            }
        };
        supplyInfo.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into data, the list the adapter was constructed with.
        SupplyModel supplyModel = data.get(position);
        Intent intent = new Intent(this, SupplyDetailActivity.class);
        intent.putExtra("producebuyId", supplyModel.producebuyId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == linSearchbar) {
            startActivity(new Intent(getActivity(), SearchSupplyActivity.class));
        } else if (v == ivRight) {
            // A missing or empty stored userId sends the user to the login screen instead. The
            // publish screen opens only when a userId is stored.
            if (TextUtils.isEmpty(FrmDBService.getConfigValue("userId"))) {
                startActivity(new Intent(getActivity(), FarmLoginActivity.class));
            } else {
                startActivityForResult(new Intent(getActivity(), PubSupplyActivity.class), 1001);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when the publish screen, launched with 1001, returns
        // RESULT_OK.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            currentPageIndex = 1;
            getSupplyList();
        }
    }

}
