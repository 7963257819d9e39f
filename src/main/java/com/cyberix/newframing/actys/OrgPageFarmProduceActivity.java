/*
 * Shows one organization's ProduceSellModel items in a pull-to-refresh list that loads further
 * pages as the user scrolls to the end, and opens PageFarmProduceDetailActivity for a tapped item.
 * onCreate reads orgId, attaches the adapter to the shared data list, installs the refresh and
 * scroll listeners, then fetches page 1. Every fetch goes through PageFarmProduceByOrg, whose
 * callback replaces or appends rows in data and switches between the list and the no-data image.
 * currentPageIndex is shared state that the listeners advance or reset and that the callback
 * checks or rolls back.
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
import com.cyberix.newframing.adapter.PageFarmProduceAdapter;
import com.cyberix.newframing.model.ProduceSellModel;
import com.cyberix.newframing.task.Task_PageFarmProduceByOrg;

import java.util.ArrayList;
import java.util.List;

public class OrgPageFarmProduceActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{


    /**
     * Package-private so the view binder in this package can assign it.
     */
    SwipeRefreshLayout mSwipeLayout;

    ListView listView;
    ImageView ivNodata;
    private PageFarmProduceAdapter adapter;
    private String orgId;
    /**
     * One-based number of the last page requested; together with pageSize it sets how many rows
     * must be present before another page is asked for.
     */
    private int currentPageIndex =1;
    private int pageSize=10;
    private List<ProduceSellModel> data=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("产品列表");
        InitUI();
        InitEvent();
        PageFarmProduceByOrg();
    }

    private void InitUI() {
        orgId=getIntent().getStringExtra("orgId");
        // The adapter wraps this same list, so the fetch callback only mutates data and calls
        // notifyDataSetChanged.
        adapter=new PageFarmProduceAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex=1;
                PageFarmProduceByOrg();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState==SCROLL_STATE_IDLE&&view.getLastVisiblePosition()==view.getCount()-1) {
                    // Asks for the next page only when every earlier page came back full: with
                    // pageSize 10 and page 2 loaded, 20 rows give 20 >= 20 and page 3 is
                    // requested, while 15 rows give 15 < 20 and paging stops.
                    if(view.getCount()>=pageSize*currentPageIndex){
                        currentPageIndex++;
                        PageFarmProduceByOrg();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void PageFarmProduceByOrg() {
        showLoading();
        Task_PageFarmProduceByOrg task=new Task_PageFarmProduceByOrg();
        task.orgId=orgId;
        task.pagesize=String.valueOf(pageSize);
        task.pageno=String.valueOf(currentPageIndex);
        // Captures the page this request is for, so a reply for a page the user has already moved
        // away from is dropped.
        final int pageIndex=currentPageIndex;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if(pageIndex!=currentPageIndex){
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if(CommnAction.CheckReturn(object,getActivity())){
                    String info=CommnAction.getInfo(object);
                    // Page 1 replaces the list, which is how pull-to-refresh discards old rows;
                    // later pages append.
                    if(currentPageIndex==1){
                        data.clear();
                    }
                    Gson gson=new Gson();
                    List<ProduceSellModel> list=gson.fromJson(info,new TypeToken<ArrayList<ProduceSellModel>>(){}.getType());
                    data.addAll(list);
                    if(data.size()>0){
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else{
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }else if(currentPageIndex>1){
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes data directly, because the adapter was built on this same list.
        ProduceSellModel model=data.get(position);
        Intent intent=new Intent(OrgPageFarmProduceActivity.this,PageFarmProduceDetailActivity.class);
        intent.putExtra("producesellId",model.producesellId);
        startActivity(intent);
    }
}
