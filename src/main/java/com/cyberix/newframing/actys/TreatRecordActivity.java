/*
 * Shows a paged list of consultations for one state at a time, switched by two tabs, and opens
 * TreatRecordDetailActivity for a tapped row. All loading goes through loadInquiryListByCond,
 * which sends the page number, page size and state, then handles the reply in an asynchronous
 * callback: page 1 replaces the list and later pages append to it. Loads are started by onResume,
 * pull-to-refresh and the tabs (each from page 1), and by scrolling to the bottom (next page).
 * requestSeq and the captured state make sure only the newest reply changes the list.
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
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.TreatRecordAdapter;
import com.cyberix.newframing.model.InquiryModel;
import com.cyberix.newframing.task.Task_LoadInquiryListByCond;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊记录
 */

public class TreatRecordActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.tvGoing)
    TextView tvGoing;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.lineGoing)
    View lineGoing;
    @BindView(R.id.lineFinish)
    View lineFinish;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;

    /**
     * Page number, starting at 1, of the last page requested.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Incremented for each request; a callback acts only when its own number is still the latest.
     */
    private int requestSeq = 0;

    /**
     * The same list object is given to the adapter, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<InquiryModel> data = new ArrayList<>();
    private TreatRecordAdapter treatRecordAdapter;
    private String state; //1:进行中 2:已结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_treat_record);
        getNbBar().setNBTitle("问诊记录");
        initUI();
        initEvent();
    }

    private void initUI() {
        // state is set before the first load, which onResume starts after onCreate.
        state="1";
        treatRecordAdapter = new TreatRecordAdapter(this, data);
        listView.setAdapter(treatRecordAdapter);
        listView.setOnItemClickListener(this);
        tvGoing.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 on every resume, using the current state.
        currentPageIndex = 1;
        loadInquiryListByCond();
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                currentPageIndex = 1;
                loadInquiryListByCond();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // More rows are loaded only when the list comes to rest with its last row
                    // visible and holds at least pageSize times the current page. If page 1
                    // returned 10 rows, 10 ≥ 10 and page 2 is requested; if page 2 then returned
                    // 4, 14 < 20 and loading stops.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //加载更多功能的代码  
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            loadInquiryListByCond();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    /**
     * 获取问诊记录列表
     */
    private void loadInquiryListByCond() {
        showLoading();
        Task_LoadInquiryListByCond task = new Task_LoadInquiryListByCond();
        // When isDoctor is "0" the request filters by userId; any other value, including a missing
        // one, puts the same user id in doctorId.
        if ("0".equals(FrmDBService.getConfigValue("isDoctor"))) {
            task.userId = FrmDBService.getConfigValue("userId");
        }else{
            task.doctorId = FrmDBService.getConfigValue("userId");
        }
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.state=state;
        final String reqState = state;
        // Captured with the state so that the callback can detect a newer request.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                // A stale reply returns before touching the refresh spinner or the loading
                // indicator, leaving both to the newest reply. If the second tab is tapped while a
                // page for the first is pending, that request's seq 1 no longer matches requestSeq
                // 2 and its reply is dropped.
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (reqState.equals(state) && CommnAction.CheckReturn(result, getActivity())) {
                    String info = CommnAction.getInfo(result);
                    // Page 1 clears the old rows only when its reply arrives, so the previous rows
                    // stay on screen until then.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<InquiryModel> newData = new Gson().fromJson(info, new TypeToken<ArrayList<InquiryModel>>() {
                    }.getType());
                    data.addAll(newData);
                    // With no rows at all, the empty image replaces the swipe layout; otherwise
                    // the swipe layout is shown and the adapter is refreshed.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        treatRecordAdapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (reqState.equals(state) && currentPageIndex > 1) {
                    // A failed next page goes back to the last loaded page number.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TreatRecordDetailActivity.class);
        // position indexes data directly, and the row's inquiry_id is passed to the detail screen
        // as "id".
        intent.putExtra("id", data.get(position).inquiry_id);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each tab colors its own label, shows its own underline, sets state and reloads from page
        // 1.
        if (v == tvGoing) {
            tvGoing.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvFinish.setTextColor(getResources().getColor(com.epoint.resource.R.color.black));
            lineGoing.setVisibility(View.VISIBLE);
            lineFinish.setVisibility(View.INVISIBLE);
            tvFinish.setSelected(false);
            state="1";
            currentPageIndex = 1;
            loadInquiryListByCond();
        } else if (v == tvFinish) {
            tvFinish.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvGoing.setTextColor(getResources().getColor(com.epoint.resource.R.color.black));
            lineGoing.setVisibility(View.INVISIBLE);
            lineFinish.setVisibility(View.VISIBLE);
            tvGoing.setSelected(false);
            state="2";
            currentPageIndex = 1;
            loadInquiryListByCond();
        }
    }
}
