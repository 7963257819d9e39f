/*
 * Shows another user's topics as a paged list with pull to refresh and scroll to load more.
 * currentPageIndex, pageSize and requestSeq are shared by the refresh listener, the scroll
 * listener and GetListCircle: the listeners choose the page, GetListCircle requests it, and only
 * the response to the latest request may touch the list. Row actions in the adapter come back
 * through the handler as messages carrying a row position. The collect, like and uncollect
 * requests then update that row's flags and counts in place once the server confirms.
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

import butterknife.BindView;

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
import com.cyberix.newframing.task.Task_GetListCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class HTListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;

    private ListCircleAdapter adapter;
    private List<ListCircleModel> data = new ArrayList<>();
    private String userId;
    /**
     * Pages are numbered from 1; page 1 replaces the list, later pages are appended.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Number of the last request issued; only the response carrying this number is applied.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("他的话题");
        InitUI();
        InitEvent();
        GetListCircle();
    }

    private void InitUI() {
        userId = getIntent().getStringExtra("userId");
        adapter = new ListCircleAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        // 刷新进度条显示颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        //刷新事件
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down always restarts at page 1, and that response clears the rows before
                // adding its own.
                currentPageIndex = 1;
                GetListCircle();
            }
        });
        //滚动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // More is loaded only when the last item is visible and the list holds at
                        // least a full set of pages: with pageSize 10 on page 1, a count of 10
                        // requests page 2, while a count of 7 means the last page was short and
                        // nothing more is asked.
                        if (view.getCount() >= (pageSize * currentPageIndex)) {
                            // 滚动到了底部
                            currentPageIndex++;
                            GetListCircle();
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
     * 获取话题列表
     */
    private void GetListCircle() {
        showLoading();
        Task_GetListCircle task = new Task_GetListCircle();
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        task.userId = userId;
        // The number is captured before the request starts, so the callback can tell whether a
        // newer request has replaced it.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object bean) {
                // A stale response returns before stopping the spinner or hiding the loading
                // indicator, leaving both to the newest request's response.
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(bean, getActivity())) {
                    String info = CommnAction.getInfo(bean);
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<ListCircleModel> list = new Gson().fromJson(info, new TypeToken<ArrayList<ListCircleModel>>() {
                    }.getType());
                    data.addAll(list);
                    if (data.size() > 0) {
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

    /**
     * 收藏动作
     */
    private void Collect(int position) {
        Task_Collect task = new Task_Collect();
        // The row is kept when the request is sent, so the response updates it even if the list
        // was reloaded in between.
        final ListCircleModel model = data.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object bean) {
                if (CommnAction.CheckReturn(bean, getActivity())) {
                    // Counts are kept as strings, so the value is parsed, adjusted and written
                    // back: a sumcollect of "5" becomes "6" and the row is marked collected.
                    int sum = Integer.parseInt(model.sumcollect);
                    model.boolcollect = "1";
                    model.sumcollect = (sum + 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 赞
     */
    private void ClickLike(int position) {
        Task_ClickLike task = new Task_ClickLike();
        final ListCircleModel model = data.get(position);
        task.messageId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object bean) {
                if (CommnAction.CheckReturn(bean, getActivity())) {
                    // Same pattern for likes: "12" likes becomes "13" and the row is marked liked.
                    int sum = Integer.parseInt(model.sumclicklike);
                    model.boolclicklike = "1";
                    model.sumclicklike = (sum + 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 取消收藏
     */
    private void delCollect(int position) {
        Task_DelCollect task = new Task_DelCollect();
        final ListCircleModel model = data.get(position);
        task.circleId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object bean) {
                if (CommnAction.CheckReturn(bean, getActivity())) {
                    // Reverses Collect: the flag goes back to "0" and the count drops by one.
                    int sum = Integer.parseInt(model.sumcollect);
                    model.boolcollect = "0";
                    model.sumcollect = (sum - 1) + "";
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * Declared as a field initializer, so it already exists when InitUI passes it to the adapter
     * during onCreate.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the row position as a boxed int, which indexes data as it stands
            // when the message is handled; any other what value is ignored.
            switch (msg.what) {
                case 0: //收藏
                    Collect((int) msg.obj);
                    break;
                case 1: //点赞
                    ClickLike((int) msg.obj);
                    break;
                case 4:
                    delCollect((int) msg.obj);
                    break;
            }
        }
    };

    /**
     * 打开话题详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListCircleModel model = data.get(position);
        Intent intent = new Intent(this, FarmListCircleDetailActivity.class);
        intent.putExtra("circleId", model.circleId);
        startActivity(intent);
    }
}
