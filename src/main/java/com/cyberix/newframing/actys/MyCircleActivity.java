/*
 * Shows a paged, pull-to-refresh list of the current user's topics and lets the user open or
 * delete one. GetListCircle is the one loading path: onCreate, onResume, pull-to-refresh and an
 * idle scroll at the bottom each set currentPageIndex and call it. Its reply either replaces (page
 * 1) or extends the shared data list behind the adapter. Deleting starts from a handler message
 * that carries a row position, passes through a confirmation dialog and ends in DelCircle. The
 * three view fields must already be bound when InitUI runs.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.MyCircelAdapter;
import com.cyberix.newframing.model.ListCircleModel;
import com.cyberix.newframing.task.Task_DelCircle;
import com.cyberix.newframing.task.Task_GetListCircle;

import java.util.ArrayList;
import java.util.List;

public class MyCircleActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 1-based page number sent as pageno. It is reset to 1 on each full reload and rolled back by
     * one when a later page fails.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Incremented by each GetListCircle call. A reply is applied only if the number it captured
     * still equals this field, so only the newest request's reply updates the list.
     */
    private int requestSeq = 0;
    /**
     * Shared with the adapter and changed in place, followed by notifyDataSetChanged, rather than
     * replaced.
     */
    private List<ListCircleModel> data = new ArrayList<>();

    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;

    private MyCircelAdapter adapter;

    /**
     * Takes messages whose what is 0 and whose obj is a boxed Integer row position, and opens the
     * delete confirmation for that row; any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int position = (int) msg.obj;
                show(position);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        getNbBar().setNBTitle("话题管理");
        InitUI();
        InitEvent();
        GetListCircle();
    }

    private void InitUI() {
        // The adapter gets this same list instance, so adding or removing entries in data and then
        // notifying is enough to redraw it; it is also given the handler.
        adapter = new MyCircelAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, so the reply clears the old rows
                // before adding the new ones.
                currentPageIndex = 1;
                GetListCircle();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is requested only once scrolling stops,
                // not on every fling frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastVisiblePos = view.getLastVisiblePosition();// 最后一个可见的位置
                    if (lastVisiblePos == view.getCount() - 1) {// 如果最后一个可见的位置为数据的底部，代表滑动到了底部
                        // 如果2次返回的商品数等于1页的商品数，则继续请求新的数据
                        if (view.getCount() >= pageSize * currentPageIndex) {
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

    // 获取我的话题
    private void GetListCircle() {
        showLoading();
        Task_GetListCircle task = new Task_GetListCircle();
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.userId = FrmDBService.getConfigValue("userId");
        // Each request captures its own number. A reply from an older request, such as a page-2
        // load overtaken by a refresh, returns early without touching the spinner or the list.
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
                    if (currentPageIndex == 1) {
                        MyCircleActivity.this.data.clear();
                    }
                    Gson gson = new Gson();
                    List<ListCircleModel> list = gson.fromJson(info, new TypeToken<ArrayList<ListCircleModel>>() {
                    }.getType());
                    MyCircleActivity.this.data.addAll(list);
                    // When there are no rows at all, the list area is hidden and the no-data image
                    // shown; the adapter is notified only when rows exist.
                    if (MyCircleActivity.this.data.size() > 0) {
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

    // 删除话题
    private void DelCircle(final int position) {
        Task_DelCircle task = new Task_DelCircle();
        // The response removes the captured topic itself, so a shifted or reloaded list does not
        // change which row goes.
        final ListCircleModel model = data.get(position);
        task.circleId = model.circleId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    ToastUtil.toastShort(MyCircleActivity.this.getActivity(), "删除成功");
                    MyCircleActivity.this.data.remove(model);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1; the request number makes any reply still pending from
        // an earlier load be ignored.
        currentPageIndex = 1;
        GetListCircle();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListCircleModel model = data.get(position);
        Intent intent = new Intent(this, FarmListCircleDetailActivity.class);
        intent.putExtra("circleId", model.circleId);
        startActivity(intent);
    }

    /**
     * Builds a confirmation dialog from a custom layout. Only the confirm button calls DelCircle
     * with the row position, and both buttons dismiss the dialog.
     */
    private void show(final int position) {
        //new 一个AlertDialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
        //给builder.setview()就是吧view添加到dialog显示
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("确定删除该话题？");
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelCircle(position);
                alertDialog.dismiss();
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
