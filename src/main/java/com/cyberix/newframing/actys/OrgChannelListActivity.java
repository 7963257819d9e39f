/*
 * Shows the news list for the organization named by the orgId extra, loaded ten items per page
 * with Task_GetListContent into the data list shared with ListContentAdapter. The first page loads
 * once, in onCreate. Pull-to-refresh restarts at page 1, and reaching the bottom with a full set
 * of pages fetches the next. A generation counter, bumped on each refresh, makes replies to
 * requests sent before the latest refresh get ignored. Tapping a row opens its article in
 * FarmChannelListDetailActivity.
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

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListContentAdapter;
import com.cyberix.newframing.model.ListContentModel;
import com.cyberix.newframing.task.Task_GetListContent;

import java.util.ArrayList;
import java.util.List;

public class OrgChannelListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    List<ListContentModel> data = new ArrayList<>();
    ListContentAdapter adapter;
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private  String  orgId;
    /**
     * Incremented only by a refresh. Each request captures the value when sent, and its reply is
     * applied only if no refresh happened since. Load-more requests share the generation of the
     * refresh before them.
     */
    private int requestGeneration = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("资讯列表");
        orgId = getIntent().getStringExtra("orgId");
        InitUI();
        InitEvent();
        getListContent();
    }
    private void InitUI(){
        adapter = new ListContentAdapter(getActivity(),data);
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
                // Bumping before the new request invalidates replies still in flight, such as a
                // page 3 load that would otherwise append to the fresh page 1.
                requestGeneration++;
                getListContent();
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
                            getListContent();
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
    //获取数据
    private void getListContent(){
        // No loading dialog is shown here; the only progress feedback is the swipe spinner, which
        // a current reply stops.
        Task_GetListContent task = new Task_GetListContent();
        final int generation = requestGeneration;
        // Records which page this request asked for, so clearing and rollback use it rather than
        // the live index.
        final int pageIndex = currentPageIndex;
        task.pageno = ""+currentPageIndex;
        task.pagesize = ""+pageSize;
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // Stale replies return before touching the spinner, the list or the page index.
                if(generation != requestGeneration){
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                if(CommnAction.CheckReturn(object,getActivity())){
                    String objInfo = CommnAction.getInfo(object);
                    // Page 1 replaces the list contents; later pages append to it.
                    if(pageIndex == 1){
                        data.clear();
                    }
                    Gson gson = new Gson();
                    List<ListContentModel> result = gson.fromJson(objInfo, new TypeToken<ArrayList<ListContentModel>>() {}.getType());
                    data.addAll(result);
                    if(data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else{
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }else if(pageIndex > 1){
                    // A failed load-more steps back; for example, a failed page 2 leaves
                    // currentPageIndex at 1, so the next bottom scroll retries it.
                    currentPageIndex = pageIndex - 1;
                }
            }
        };
        task.start();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListContentModel model = data.get(position);
        Intent intent = new Intent(this, FarmChannelListDetailActivity.class);
        // The article id is placed in a relative URL, which is handed to the detail screen as the
        // url extra.
        intent.putExtra("url", "/content/view.html?articleid=" + model.articleId);
        startActivity(intent);
    }
}
