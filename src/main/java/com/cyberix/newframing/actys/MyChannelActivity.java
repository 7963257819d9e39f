/*
 * Shows a paged list of saved articles and opens an article's detail page when its row is tapped.
 * onCreate connects the adapter and listeners, then loads page 1. Pulling to refresh resets the
 * page to 1. Reaching the last row while the list still holds full pages raises the page and loads
 * the next one. getListChannel remembers which page it asked for, drops replies for pages that are
 * no longer current, replaces the list for page 1, appends for later pages, and goes back one page
 * when a later page fails.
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
import com.cyberix.newframing.adapter.ListContentAdapter;
import com.cyberix.newframing.model.ListContentModel;
import com.cyberix.newframing.task.Task_MyChannel;

import java.util.ArrayList;
import java.util.List;

public class MyChannelActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    SwipeRefreshLayout mSwipeLayout;
    ListView listView;
    ImageView ivNodata;
    /**
     * The page number is 1-based. It is raised before a next-page request and lowered again if
     * that request fails.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    ListContentAdapter adapter;
    /**
     * This list is cleared and refilled in place, and the adapter is then told the data changed.
     */
    List<ListContentModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_channellist_activity);
        getNbBar().setNBTitle("资讯收藏");
        InitUI();
        InitEvent();
        getListChannel();
    }

    private void InitUI() {
        adapter = new ListContentAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        // 设置SwipeRefreshLayout的颜色方案，只设置一个就是统一的颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                getListChannel();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当滑到最后，并且listview中内容达到一页的量
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= pageSize * currentPageIndex) {
                    currentPageIndex++;
                    getListChannel();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * @Description: 获取资讯收藏列表数据
     */
    private void getListChannel() {
        showLoading();
        Task_MyChannel task = new Task_MyChannel();
        // The page is captured now because currentPageIndex can change before the reply arrives.
        final int requestedPage = currentPageIndex;
        task.pageno = requestedPage + "";
        task.pagesize = pageSize + "";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // Example: page 2 is pending when a pull-to-refresh resets the page to 1. The late
                // page-2 reply has requestedPage 2 ≠ 1 and is dropped, leaving the spinner and
                // loading state for the page-1 reply to clear.
                if (requestedPage != currentPageIndex) { // 已被下拉刷新替代的旧请求
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String json = CommnAction.getInfo(data);
                    // currentPageIndex equals requestedPage at this point, so only a page-1 reply
                    // replaces the earlier rows.
                    if (currentPageIndex == 1) { // 如果是第一页，那么清空全局List
                        MyChannelActivity.this.data.clear();
                    }
                    List<ListContentModel> object = new Gson().fromJson(json, new TypeToken<ArrayList<ListContentModel>>() {
                    }.getType());
                    MyChannelActivity.this.data.addAll(object);
                    // If the list is still empty, the no-data image is shown and the whole swipe
                    // layout is hidden, including the list inside it.
                    if (MyChannelActivity.this.data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (requestedPage > 1) {
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListContentModel model = data.get(position);
        Intent intent = new Intent(getActivity(), FarmChannelListDetailActivity.class);
        // The article id of the tapped row is added to a relative view path that the detail
        // activity receives as "url".
        intent.putExtra("url", "/content/view.html?articleid=" + model.articleId);
        startActivity(intent);
    }
}
