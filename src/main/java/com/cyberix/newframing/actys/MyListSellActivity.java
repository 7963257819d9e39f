/*
 * Shows supply entries page by page, with pull-to-refresh, loading of the next page at the end of
 * the list, a detail screen on tap and deletion after a confirm dialog. GetMyListSell fetches page
 * currentPageIndex and merges the parsed rows into data, the list the adapter also holds. A failed
 * later page rolls the page number back so that page can be retried. The adapter receives the
 * handler, which opens the dialog in show; the dialog's confirm button calls DelBuy.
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

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.MyListSellAdapter;
import com.cyberix.newframing.model.MySellModel;
import com.cyberix.newframing.task.Task_DelBuy;
import com.cyberix.newframing.task.Task_UserListSell;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的供应列表
 */
public class MyListSellActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 1-based page number sent as pageno. It moves back by one when a later page fails.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private boolean canLoadMore = false;

    // bound by MyListSellActivity$$ViewBinder
    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;
    /**
     * Shared with the adapter: page 1 replaces it, later pages append, and a confirmed delete
     * removes one element.
     */
    private List<MySellModel> data = new ArrayList<>();
    private MyListSellAdapter adapter;
    /**
     * Messages run on the thread that created the activity. A message with what 0 must carry the
     * row position as an Integer in obj; the cast throws on null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                show((int) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        this.getNbBar().setNBTitle("\u4f9b\u5e94\u4fe1\u606f\u7ba1\u7406");
        InitUI();
        InitEvent();
        // InitUI and InitEvent dereference listView and mSwipeLayout, so both must be bound by
        // now. The first request comes last because its callback uses the adapter that InitUI
        // creates.
        GetMyListSell();
    }

    private void InitUI() {
        //ListView
        adapter = new MyListSellAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        //刷新监听。
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                GetMyListSell();
            }
        });
//        滑动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging triggers only when scrolling stops with the last row visible. canLoadMore
                // is cleared before the request, so further stops at the bottom send nothing until
                // the response sets it again.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //加载更多功能的代码
                        if (canLoadMore) {
                            // The next page is requested only when the last page loaded came back
                            // full, so rows deleted here do not stop paging.
                            canLoadMore = false;
                            currentPageIndex = currentPageIndex + 1;
                            GetMyListSell();
                        }

                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    private void GetMyListSell() {
        // For example, a refresh during a page 2 load sets currentPageIndex to 1, so the page 2
        // response returns without touching data.
        final int pageNo = currentPageIndex;
        Task_UserListSell listBuy = new Task_UserListSell();
        // Only the page number and size are sent, both as decimal strings; unlike the buy list, no
        // userId is added.
        listBuy.pageno = "" + currentPageIndex;
        listBuy.pagesize = "" + pageSize;
        listBuy.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rs) {
                if (pageNo != currentPageIndex) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(rs, getActivity())) {
                    String info = CommnAction.getInfo(rs);
                    if (pageNo == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the ArrayList<MySellModel> element
                    // type at runtime for Gson.
                    List<MySellModel> listData = gson.fromJson(info,
                            new TypeToken<ArrayList<MySellModel>>() {
                            }.getType());
                    data.addAll(listData);
                    // Decided by the page just parsed: a 10-row page allows another request, while
                    // a 6-row page ends paging.
                    canLoadMore = listData.size() >= pageSize;

                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (pageNo > 1) {
                    currentPageIndex = pageNo - 1;
                    canLoadMore = true;
                }
            }
        };
        listBuy.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row at the tapped position supplies producebuyId, which goes to the detail screen as
        // the "producebuyId" extra.
        MySellModel model = data.get(position);
        Intent intent = new Intent(this, SupplyDetailActivity.class);
        intent.putExtra("producebuyId", model.producebuyId);
        startActivity(intent);
    }

    private void DelBuy(final int position) {
        Task_DelBuy delBuy = new Task_DelBuy();
        // The id is read now. The same row object is removed once the server reports
        // success.
        final MySellModel model = data.get(position);
        delBuy.producebuyId = model.producebuyId;
        delBuy.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rs) {
                if (CommnAction.CheckReturn(rs, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "\u5220\u9664\u6210\u529f");
                    // List.remove(Object) drops the first element equal to model and leaves the
                    // list unchanged if none matches.
                    data.remove(model);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        delBuy.start();
    }

    /**
     * Opens the delete confirmation built from farm_dialog: tvQd calls DelBuy with position and
     * then closes, while tvQx only closes. The position is looked up in data only when tvQd is
     * tapped.
     */
    private void show(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("\u786e\u5b9a\u5220\u9664\u8be5\u4f9b\u5e94\u4fe1\u606f\uff1f");
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelBuy(position);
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
