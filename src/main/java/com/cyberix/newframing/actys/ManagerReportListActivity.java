/*
 * Shows a paged, pull-to-refresh list of application items split across four tabs, with a sliding
 * underline marking the selected tab. A tab tap sets flag, which picks where the underline
 * animation starts, and typeName, which is sent as the request type and handed to the adapter and
 * the detail screen. GetListItem is the only loading path: onResume, tab taps and pull-to-refresh
 * reset to page 1 and call it, while scrolling to the end asks for the next page. Replies fill
 * data, which the adapter reads, and a sequence counter drops replies that a newer request has
 * superseded. Tapping a row opens the detail screen for that item.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ManagerReportListAdapter;
import com.cyberix.newframing.model.ApplyListItemModel;
import com.cyberix.newframing.task.Task_ListItem;

import java.util.ArrayList;
import java.util.List;

public class ManagerReportListActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These view fields are assigned from the layout by the matching view binder; they must be set
     * before InitUI runs, since onCreate uses them directly.
     */
    TextView tvApply;
    TextView tvReport;
    TextView tvLoan;
    TextView tvInsurance;
    SwipeRefreshLayout mSwipeLayout;
    ListView listview;
    ImageView cursor;
    ImageView ivNodata;

    private int bmpW;// 游标宽度
    private int offset = 0;// 动画图片偏移量

    /**
     * Page numbers start at 1; a fresh load resets this to 1, and a failed later page steps it
     * back so the next scroll retries that page.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * flag and typeName always change together: apply goes with 1, report with 2, loan with 3 and
     * insurance with 4.
     */
    private String flag = "apply";
    private String typeName = "1";

    private ManagerReportListAdapter adapter;
    /**
     * This is the same list instance the adapter reads, so it is only cleared and appended to,
     * never replaced.
     */
    private List<ApplyListItemModel> data = new ArrayList<>();
    /**
     * Every GetListItem call increments this; a reply whose captured number no longer matches it
     * is stale and ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.manager_reportlist_activity);
        getNbBar().setNBTitle("政策服务管理");

        // InitUI wires the tab listeners and the adapter, InitImageView sizes the underline, and
        // InitEvent adds refresh and paging; the first load comes from onResume, which runs after
        // onCreate.
        InitUI();
        InitImageView();
        InitEvent();
    }

    private void InitUI() {
        tvApply.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvLoan.setOnClickListener(this);
        tvInsurance.setOnClickListener(this);

        adapter = new ManagerReportListAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The four tabs share the screen width, so on a 1080-pixel screen bmpW is 270 and tab i's
        // underline sits at x = offset * i: 0, 270, 540 or 810.
        bmpW = dm.widthPixels / 4;
        offset = bmpW;
        // The underline is one tab wide and 4 pixels tall.
        cursor.setLayoutParams(new LinearLayout.LayoutParams(bmpW, 4));
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1, so the reply replaces data instead of appending to
                // it.
                currentPageIndex = 1;
                GetListItem();
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Paging is checked only when scrolling stops with the last row visible.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (absListView.getLastVisiblePosition() == absListView
                            .getCount() - 1) {
                        int currenttotal = absListView.getCount();
                        // Another page is requested only if every page so far came back full. With
                        // pageSize 10 on page 1, 10 rows lead to page 2, while 7 rows mean the
                        // end. While a load is pending the count does not change, so after one
                        // increment the test fails (10 >= 20 is false).
                        if (currenttotal >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            GetListItem();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the foreground; this is also the
        // screen's first load.
        currentPageIndex = 1;
        GetListItem();
    }

    @Override
    public void onClick(View view) {

        // Each branch animates the underline from the previous tab's x, read from flag, to the
        // tapped tab's x, then updates flag and typeName and highlights the tapped label.
        // Re-tapping the current tab matches no inner case, so the labels are only restyled and
        // the list reloads.
        if (view == tvApply) {
            if ("report".equals(flag)) {
                // TranslateAnimation does not move the view's layout position, which stays at x =
                // 0, so every start and end here is absolute. setFillAfter keeps the underline
                // drawn where the animation ends.
                Animation animation = new TranslateAnimation(offset, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("loan".equals(flag)) {
                Animation animation = new TranslateAnimation(offset * 2, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("insurance".equals(flag)) {
                Animation animation = new TranslateAnimation(offset * 3, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "apply";
            typeName = "1";
            // The selected label gets size 16 and the highlight color; the other three get size 15
            // in gray.
            tvApply.setTextSize(16);
            tvApply.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvReport.setTextSize(15);
            tvReport.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvLoan.setTextSize(15);
            tvLoan.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvInsurance.setTextSize(15);
            tvInsurance.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        } else if (view == tvReport) {
            if ("apply".equals(flag)) {
                Animation animation = new TranslateAnimation(0, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("loan".equals(flag)) {
                Animation animation = new TranslateAnimation(offset * 2, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("insurance".equals(flag)) {
                Animation animation = new TranslateAnimation(offset * 3, offset, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "report";
            typeName = "2";
            tvReport.setTextSize(16);
            tvReport.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvApply.setTextSize(15);
            tvApply.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvLoan.setTextSize(15);
            tvLoan.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvInsurance.setTextSize(15);
            tvInsurance.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        } else if (view == tvLoan) {
            if ("apply".equals(flag)) {
                Animation animation = new TranslateAnimation(0, offset * 2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("report".equals(flag)) {
                // On a 1080-pixel screen, going from report to loan slides the underline from 270
                // to 540.
                Animation animation = new TranslateAnimation(offset, offset * 2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("insurance".equals(flag)) {
                Animation animation = new TranslateAnimation(offset * 3, offset * 2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "loan";
            typeName = "3";
            tvLoan.setTextSize(16);
            tvLoan.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvApply.setTextSize(15);
            tvApply.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvReport.setTextSize(15);
            tvReport.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvInsurance.setTextSize(15);
            tvInsurance.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        } else if (view == tvInsurance) {
            if ("apply".equals(flag)) {
                Animation animation = new TranslateAnimation(0, offset * 3, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("report".equals(flag)) {
                Animation animation = new TranslateAnimation(offset, offset * 3, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else if ("loan".equals(flag)) {
                Animation animation = new TranslateAnimation(offset * 2, offset * 3, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
            flag = "insurance";
            typeName = "4";
            tvInsurance.setTextSize(16);
            tvInsurance.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            tvApply.setTextSize(15);
            tvApply.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvReport.setTextSize(15);
            tvReport.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
            tvLoan.setTextSize(15);
            tvLoan.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
        }

        // Any tab tap, even on the current tab, restarts at page 1 with the new typeName.
        currentPageIndex = 1;
        GetListItem();
    }

    private void GetListItem() {
        showLoading();
        // The number is captured for the callback. If the tab changes while request 3 is pending,
        // requestSeq becomes 4 and reply 3 is dropped.
        final int seq = ++requestSeq;
        Task_ListItem task = new Task_ListItem();
        task.type = typeName;
        // Page values are sent as strings, and the organization id is read from stored config.
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.orgId = FrmDBService.getConfigValue("organizationId");
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                // The spinner and loading indicator are stopped before the staleness check, so a
                // dropped reply still ends them.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (seq != requestSeq) {
                    return;
                }
                // When CommnAction.CheckReturn rejects the reply, a later page is stepped back so
                // the next scroll to the bottom asks for it again; page 1 stays at 1.
                if (!CommnAction.CheckReturn(response, getActivity())) {
                    if (currentPageIndex > 1) {
                        currentPageIndex--;
                    }
                } else {
                    String json = CommnAction.getInfo(response);
                    // A page-1 reply replaces the list; later pages append to it.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ApplyListItemModel> list = gson.fromJson(json, new TypeToken<ArrayList<ApplyListItemModel>>() {
                    }.getType());
                    data.addAll(list);
                    // An empty result hides the list area and shows the no-data image; the adapter
                    // is only given typeName and told to redraw when there are rows.
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.changeType(typeName);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes data directly, which lines up only while the list has no header views.
        ApplyListItemModel model = data.get(position);
        Intent intent = new Intent(this, ManagerReportDetailActivity.class);
        // Passes the row's id and title, plus the currently selected tab's type, to the detail
        // screen.
        intent.putExtra("applyitemId", model.applyItemId);
        intent.putExtra("title", model.title);
        intent.putExtra("typeName", typeName);
        startActivity(intent);
    }
}
