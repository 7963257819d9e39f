/*
 * Shows a paged list of PageOwnerReportModel records for the userSfz passed in the intent, with
 * pull-to-refresh and load-more at the bottom of the list. Both listeners set currentPageIndex and
 * then call pageOwnerReport. That method sends the page number with pageSize, and its callback
 * appends the parsed "rows" to the shared data list behind the adapter. requestSeq ties each
 * callback to its request, so only the newest response is applied.
 */
package com.cyberix.newframing.actys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.PageOwnerReportAdapter;
import com.cyberix.newframing.model.PageOwnerReportModel;
import com.cyberix.newframing.task.Task_PageOwnerReport;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PageOwnerReportListActivity extends FrameBaseActivity {

    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;
    private String userSfz;
    private PageOwnerReportAdapter adapter;
    private int currentPageIndex=1;
    private int pageSize=20;
    /**
     * This counts the requests issued. Each request keeps its own number, and its response is
     * ignored unless that number is still the newest.
     */
    private int requestSeq=0;
    private List<PageOwnerReportModel> data=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("出险情况");
        initUI();
        initEvent();
        pageOwnerReport();

    }

    private void initUI(){
        userSfz=getIntent().getStringExtra("userSfz");
        adapter=new PageOwnerReportAdapter(this,data);
        listView.setAdapter(adapter);
    }

    private void initEvent(){
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1; when the response arrives it clears data before adding rows.
                currentPageIndex=1;
                pageOwnerReport();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Moves on only if every page so far was full. For example, 20 items on page 1
                    // meets 20 >= 20 and requests page 2, while 35 items on page 2 falls short of
                    // 40 and stops.
                    if(view.getCount()>=pageSize*currentPageIndex){
                        currentPageIndex=currentPageIndex+1;
                        pageOwnerReport();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void pageOwnerReport(){
        showLoading();
        final int seq=++requestSeq;
        Task_PageOwnerReport task=new Task_PageOwnerReport();
        task.offset=currentPageIndex+"";
        task.limit=pageSize+"";
        task.userSfz=userSfz;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // A response from an older request returns before touching the spinners or the
                // list, so only the newest request ends the loading state.
                if(seq!=requestSeq){
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (obj == null) {
                    ToastUtil.toastShort(getActivity(), "网络异常");
                    // The failed page is handed back by stepping the index down, so the next
                    // scroll at the bottom asks for it again; page 1 stays at 1.
                    if(currentPageIndex>1){
                        currentPageIndex--;
                    }
                } else {
                    // An empty body or an empty JSON object is reported as a data error, and the
                    // page is rolled back as well.
                    if ("{}".equals(obj.toString()) || "".equals(obj.toString())) {
                        ToastUtil.toastShort(getActivity(), "数据异常");
                        if(currentPageIndex>1){
                            currentPageIndex--;
                        }
                    } else {
                        // Page 1 clears the list before its rows are read, so a refresh replaces
                        // the items instead of appending to them.
                        if(currentPageIndex==1){
                            data.clear();
                        }
                        JsonParser parser= new JsonParser();
                        JsonObject jsonObject=  parser.parse(obj.toString()).getAsJsonObject();
                        // The body is read as an object whose "rows" is an array of report
                        // records, which Gson maps to PageOwnerReportModel.
                        JsonArray array=jsonObject.get("rows").getAsJsonArray();
                        Gson gson=new Gson();
                        Type listType = new TypeToken<ArrayList<PageOwnerReportModel>>(){}.getType();
                        List<PageOwnerReportModel> models=gson.fromJson(array.toString(),listType);
                        data.addAll(models);
                        // An empty result shows the no-data image in place of the swipe layout;
                        // otherwise the adapter redraws.
                        if(data.size()>0){
                            mSwipeLayout.setVisibility(View.VISIBLE);
                            ivNodata.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            ivNodata.setVisibility(View.VISIBLE);
                            mSwipeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        task.start();
    }
}
