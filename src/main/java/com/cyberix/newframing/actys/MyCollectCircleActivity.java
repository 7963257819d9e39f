/*
 * Shows a paged, pull-to-refresh list of the topics the user has collected, and lets the user
 * collect, like or remove a collection on a row. GetCollectCircle is the loading path used by
 * onCreate, pull-to-refresh and scrolling to the bottom. It replaces the shared data list on page
 * 1 and appends to it on later pages. Row actions arrive as handler messages carrying a position;
 * each starts a request and, on success, updates that row's flag and counter strings in place
 * before telling the adapter to redraw. Tapping a row opens the topic's detail screen by its
 * circleId.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.cyberix.newframing.adapter.ListCircleAdapter;
import com.cyberix.newframing.model.ListCircleModel;
import com.cyberix.newframing.task.Task_ClickLike;
import com.cyberix.newframing.task.Task_Collect;
import com.cyberix.newframing.task.Task_DelCollect;
import com.cyberix.newframing.task.Task_ListCollect;

import java.util.ArrayList;
import java.util.List;

public class MyCollectCircleActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Bumped by each GetCollectCircle call. A reply whose captured number no longer matches is
     * dropped, so only the newest load changes the list.
     */
    private int requestSeq = 0;
    /**
     * Shared with the adapter and changed in place; the row actions edit the string fields of its
     * elements directly.
     */
    private List<ListCircleModel> data = new ArrayList<>();

    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;

    private ListCircleAdapter adapter;

    /**
     * Dispatches on what: 0 collects, 1 likes and 4 removes the collection of the row whose
     * Integer position is in obj. Any other what value does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int position = (int) msg.obj;
                    Collect(position);
                    break;
                case 1:
                    int position1 = (int) msg.obj;
                    ClickLike(position1);
                    break;
                case 4:
                    int position4 = (int) msg.obj;
                    delCollect(position4);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.mycollect_circle_activity);
        getNbBar().setNBTitle("话题收藏");
        InitUI();
        InitEvent();
        GetCollectCircle();
    }

    private void InitUI() {
        // The adapter receives the same list and the handler, so editing elements and then calling
        // notifyDataSetChanged is enough to redraw the rows.
        adapter = new ListCircleAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the reply clears the old rows first.
                currentPageIndex = 1;
                GetCollectCircle();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads only after scrolling stops at the
                // last row.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastVisiblePos = view.getLastVisiblePosition();// 最后一个可见的位置
                    if (lastVisiblePos == view.getCount() - 1) {//如果最后一个可见的位置为数据的底部，代表滑动到了底部
                        // 如果2次返回的商品数等于1页的商品数，则继续请求新的数据
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            GetCollectCircle();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    // 收藏话题
    private void Collect(final int position) {
        Task_Collect task = new Task_Collect();
        // The topic id is sent as messageId here, while delCollect sends it as circleId.
        task.messageId = data.get(position).circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    // The counter is stored as a decimal string, so it is parsed, incremented and
                    // written back: "3" becomes "4". boolcollect "1" marks the row as collected.
                    int sumcollect = Integer.parseInt(MyCollectCircleActivity.this.data.get(position).sumcollect);
                    MyCollectCircleActivity.this.data.get(position).boolcollect = "1";
                    MyCollectCircleActivity.this.data.get(position).sumcollect = (sumcollect + 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    // 点赞话题
    private void ClickLike(final int position) {
        Task_ClickLike task = new Task_ClickLike();
        task.messageId = data.get(position).circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    // Same pattern for likes: sumclicklike "0" becomes "1", and boolclicklike is
                    // set to "1".
                    int sumclicklike = Integer.parseInt(MyCollectCircleActivity.this.data.get(position).sumclicklike);
                    MyCollectCircleActivity.this.data.get(position).boolclicklike = "1";
                    MyCollectCircleActivity.this.data.get(position).sumclicklike = (sumclicklike + 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    // 删除我的收藏
    private void delCollect(final int position) {
        Task_DelCollect task = new Task_DelCollect();
        task.circleId = data.get(position).circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    // Reverses Collect: boolcollect becomes empty and the count drops by one, for
                    // example "4" to "3". The row stays in the list until the next reload.
                    int sumcollect = Integer.parseInt(MyCollectCircleActivity.this.data.get(position).sumcollect);
                    MyCollectCircleActivity.this.data.get(position).boolcollect = "";
                    MyCollectCircleActivity.this.data.get(position).sumcollect = (sumcollect - 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    // 获取收藏的话题
    private void GetCollectCircle() {
        // The loading indicator shown here is hidden only by the reply to the latest request,
        // since stale replies return before hideLoading.
        showLoading();
        Task_ListCollect task = new Task_ListCollect();
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String info = CommnAction.getInfo(data);
                    // Page 1 replaces the list contents; later pages append.
                    if (currentPageIndex == 1) {
                        MyCollectCircleActivity.this.data.clear();
                    }
                    Gson gson = new Gson();
                    List<ListCircleModel> list = gson.fromJson(info, new TypeToken<ArrayList<ListCircleModel>>() {
                    }.getType());
                    MyCollectCircleActivity.this.data.addAll(list);
                    // With no rows at all, the list area is hidden and the no-data image shown;
                    // the adapter is notified only when rows exist.
                    if (MyCollectCircleActivity.this.data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into data, since no header views are added in this
        // class.
        ListCircleModel model = data.get(position);
        Intent intent = new Intent(this, FarmListCircleDetailActivity.class);
        intent.putExtra("circleId", model.circleId);
        startActivity(intent);
    }
}
