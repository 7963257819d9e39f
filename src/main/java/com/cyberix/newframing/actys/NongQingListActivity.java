/*
 * Lists survey items page by page with Task_PageExamine, ten per page. Every onResume and every
 * pull-to-refresh restart at page 1. Scrolling to the bottom while the list holds a full set of
 * pages requests the next page. Replies go into the data list shared with PageExamineAdapter: page
 * 1 replaces its contents and later pages append. Tapping an unanswered item opens a web view on
 * that survey's answer page for the current user.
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

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.PageExamineAdapter;
import com.cyberix.newframing.model.PageExamineModel;
import com.cyberix.newframing.task.Task_PageExamine;

import java.util.ArrayList;
import java.util.List;

public class NongQingListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.ivNodata) ImageView ivNodata;
    private PageExamineAdapter adapter;
    /**
     * One-based page number. It is advanced before a load-more request and stepped back by one if
     * that request fails.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PageExamineModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.nongqing_list_activity);
        getNbBar().setNBTitle("农情调查");
        InitUI();
        InitEvent();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing, so this reset also makes the first display fetch page 1, and
        // each return to the screen reloads it.
        currentPageIndex = 1;
        PageExamine();
    }

    private void InitUI(){
        adapter = new PageExamineAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
    private void InitEvent(){
        //设置下拉刷新的按钮的颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //表示此刻正在下拉刷新
                currentPageIndex = 1;
                PageExamine();
            }
        });
        //此处的OnScrollListener是处理上拉加载更多时使用
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //已经到底部了就去加载数据
                        if(view.getCount() >= pageSize*currentPageIndex) {
                            currentPageIndex ++;
                            PageExamine();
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
    //调查列表
    private void PageExamine(){
        showLoading();
        Task_PageExamine task = new Task_PageExamine();
        // Captures the page this request asked for, since currentPageIndex can change before the
        // reply arrives.
        final int pageIndex = currentPageIndex;
        task.pageno = ""+currentPageIndex;
        task.pagesize = ""+pageSize;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // A reply for a page above the current index is dropped before any UI update.
                // Example: page 3 is in flight, a refresh resets the index to 1, and page 3's
                // reply is ignored.
                if(pageIndex > currentPageIndex){
                    return;
                }
                hideLoading();
                mSwipeLayout.setRefreshing(false);
                if(CommnAction.CheckReturn(object,getActivity())){
                    String objInfo = CommnAction.getInfo(object);
                    // Clearing only for page 1 makes a refresh replace the list instead of
                    // appending to it.
                    if(pageIndex == 1){
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<PageExamineModel> result = gson.fromJson(objInfo, new TypeToken<ArrayList<PageExamineModel>>() {}.getType());
                    data.addAll(result);
                    // With no rows at all, the swipe layout is hidden and the empty-state image is
                    // shown in its place.
                    if(data.size() > 0){
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else{
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }else if(pageIndex > 1){
                    currentPageIndex = pageIndex - 1;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PageExamineModel model = data.get(position);
        String isAnswer = model.isAnswer;
        //是否填过 0 未填
        if("0".equals(isAnswer)){
            String userId = FrmDBService.getConfigValue("userId");
            String url = "/examine/toanswer.do?userId="+userId+"&examineId="+model.examineId;
            Intent intent = new Intent(getActivity(), InterfaceURLWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title","农情调查");
            startActivity(intent);
        }
    }

}
