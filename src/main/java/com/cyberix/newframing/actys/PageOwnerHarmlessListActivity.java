/*
 * Shows a paged list of HarmlessModel records for the person whose id arrives in the userSfz
 * extra, with pull-to-refresh and load-more at the bottom. onCreate connects the adapter to the
 * shared data list, installs both listeners and then fetches page 1. Every fetch goes through
 * pageOwnerHarmless, whose callback parses the "rows" array, merges it into data and redraws. The
 * listeners and callbacks share currentPageIndex and refreshGeneration, which decide the next page
 * and which responses still apply.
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.PageOwnerHarmlessAdapter;
import com.cyberix.newframing.model.HarmlessModel;
import com.cyberix.newframing.task.Task_PageOwnerHarmless;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PageOwnerHarmlessListActivity extends FrameBaseActivity {

    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;
    private String userSfz;
    private PageOwnerHarmlessAdapter adapter;
    /**
     * This is the 1-based page number: the requested page while a request is out, and afterwards
     * the last page that arrived.
     */
    private int currentPageIndex=1;
    private int pageSize=20;
    /**
     * Only a pull-to-refresh bumps this value, so a response started before the refresh is dropped
     * instead of being mixed into the refreshed list.
     */
    private int refreshGeneration=0;
    private List<HarmlessModel> data=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("无害化处理");
        initUI();
        initEvent();
        pageOwnerHarmless();

    }

    private void initUI(){
        userSfz=getIntent().getStringExtra("userSfz");
        adapter=new PageOwnerHarmlessAdapter(this,data);
        listView.setAdapter(adapter);
    }

    private void initEvent(){
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 and makes every response still outstanding stale.
                currentPageIndex=1;
                refreshGeneration++;
                pageOwnerHarmless();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Loads more only when every loaded page was full. For example, with pageSize
                    // 20 on page 2, a list of 35 items fails 35 >= 40, so the list counts as
                    // ended.
                    if(view.getCount()>=pageSize*currentPageIndex){
                        // The next page is derived from the items held. For example, 40 items
                        // gives 40/20+1 = 3.
                        currentPageIndex=data.size()/pageSize+1;
                        pageOwnerHarmless();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void pageOwnerHarmless(){
        showLoading();
        Task_PageOwnerHarmless task=new Task_PageOwnerHarmless();
        // The page and the generation are captured now, because the fields can change before the
        // response returns.
        final int requestedPage=currentPageIndex;
        final int generation=refreshGeneration;
        task.offset=currentPageIndex+"";
        task.limit=pageSize+"";
        task.userSfz=userSfz;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The spinners stop before the staleness check, so even a dropped response ends
                // the loading state.
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (generation != refreshGeneration) {
                    return;
                }
                // Only a page that arrives counts as loaded, so a failed one is asked for again.
                currentPageIndex=Math.max(1,requestedPage-1);
                // Because of the roll-back above, a failed page 3 leaves the index at 2. The next
                // idle scroll at the bottom meets 40 >= 20*2 and asks for page 3 again.
                if (obj == null) {
                    ToastUtil.toastShort(getActivity(), "网络异常");
                } else {
                    // An empty body or an empty JSON object is reported as a data error, not
                    // treated as an empty page.
                    if ("{}".equals(obj.toString()) || "".equals(obj.toString())) {
                        ToastUtil.toastShort(getActivity(), "数据异常");
                    } else {
                        JsonParser parser= new JsonParser();
                        JsonObject jsonObject=  parser.parse(obj.toString()).getAsJsonObject();
                        // The response must be an object holding a "rows" array; a missing or
                        // non-array "rows" is reported as a data error.
                        JsonElement rows=jsonObject.get("rows");
                        if (rows == null || !rows.isJsonArray()) {
                            ToastUtil.toastShort(getActivity(), "数据异常");
                            return;
                        }
                        JsonArray array=rows.getAsJsonArray();
                        Gson gson=new Gson();
                        Type listType = new TypeToken<ArrayList<HarmlessModel>>(){}.getType();
                        List<HarmlessModel> models=gson.fromJson(array.toString(),listType);
                        // Page 1 replaces the list only after its rows have parsed, so a malformed
                        // refresh keeps the old items.
                        if(requestedPage==1){
                            data.clear();
                        }
                        data.addAll(models);
                        // A successful response records requestedPage as loaded, undoing the
                        // roll-back made before parsing.
                        currentPageIndex=requestedPage;
                        // With no items, the no-data image takes the place of the swipe layout;
                        // otherwise the adapter redraws from data.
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
