/*
 * Shows buy entries page by page, with pull-to-refresh, loading of the next page at the end of the
 * list, a detail screen on tap and deletion after a confirm dialog. GetBuyInfoList requests page
 * currentPageIndex, and its callback parses the JSON rows into data, the same list the adapter
 * holds. Refresh resets the page to 1, and scrolling to the end raises it while canLoadMore
 * allows. The adapter gets the handler, which opens the dialog in show; the dialog's confirm
 * button calls DelBuy.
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
import com.cyberix.newframing.adapter.MyListBuyAdapter;
import com.cyberix.newframing.model.BuyInfoModel;
import com.cyberix.newframing.task.Task_DelBuy;
import com.cyberix.newframing.task.Task_ListBuy;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的求购列表
 */
public class MyListBuyActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 1-based page number sent as pageno. A response is applied only while this still equals the
     * page that response asked for.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    private boolean canLoadMore = false;

    // bound by MyListBuyActivity$$ViewBinder
    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;

    /**
     * Backing list shared with the adapter: page 1 replaces it, later pages append, and a
     * confirmed delete removes one row.
     */
    private List<BuyInfoModel> data = new ArrayList<>();
    private MyListBuyAdapter adapter;
    /**
     * Created on the thread that builds the activity, so its messages run there. A message with
     * what 0 must carry the row position as an Integer in obj; the cast unboxes it and throws on
     * null.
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
        this.getNbBar().setNBTitle("\u6c42\u8d2d\u4fe1\u606f\u7ba1\u7406");
        // InitUI and InitEvent dereference listView and mSwipeLayout, so both must already be
        // bound here. The first request comes last because its callback uses the adapter that
        // InitUI creates.
        InitUI();
        InitEvent();
        GetBuyInfoList();
    }

    private void InitUI() {
        //ListView
        adapter = new MyListBuyAdapter(this, data, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void InitEvent() {
        //刷新监听。
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Any later page still loading is then ignored by the pageNo check in the
                // callback.
                currentPageIndex = 1;
                GetBuyInfoList();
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
                            // full. With pageSize 10, a page of 10 rows requests the next one,
                            // while 7 rows mean the last page has arrived.
                            canLoadMore = false;
                            currentPageIndex = currentPageIndex + 1;
                            GetBuyInfoList();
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
     * Requests page currentPageIndex for the stored userId. The callback ignores the response if
     * currentPageIndex has changed since the request was sent.
     */
    private void GetBuyInfoList() {
        // For example, if pull-to-refresh resets currentPageIndex to 1 while page 3 is loading,
        // the page 3 response sees 3 != 1 and returns early.
        final int pageNo = currentPageIndex;
        Task_ListBuy listBuy = new Task_ListBuy();
        listBuy.pageno = "" + currentPageIndex;
        listBuy.pagesize = "" + pageSize;
        // Page number and size go out as decimal strings, along with the userId read from the
        // stored config.
        listBuy.userId = FrmDBService.getConfigValue("userId");
        listBuy.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rs) {
                if (pageNo != currentPageIndex) {
                    return;
                }
                // Placed before the result check so the spinner also stops when a response fails
                // that check.
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(rs, getActivity())) {
                    String info = CommnAction.getInfo(rs);
                    // Page 1 replaces the rows instead of appending, so a refresh does not
                    // duplicate them.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the ArrayList<BuyInfoModel> element
                    // type at runtime for Gson.
                    List<BuyInfoModel> listData = gson.fromJson(info,
                            new TypeToken<ArrayList<BuyInfoModel>>() {
                            }.getType());
                    data.addAll(listData);
                    // Decided by the size of the page just parsed, not by the total in data.
                    canLoadMore = listData.size() >= pageSize;
                    if (data.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        listBuy.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row at the tapped position supplies producebuyId, which goes to the detail screen as
        // the "producebuyId" extra.
        BuyInfoModel model = data.get(position);
        Intent intent = new Intent(this, BuyDetailActivity.class);
        intent.putExtra("producebuyId", model.producebuyId);
        startActivity(intent);
    }

    private void DelBuy(final int position) {
        Task_DelBuy delBuy = new Task_DelBuy();
        // The id is read when the request is built. The row with the same id is removed only
        // after the server confirms.
        final BuyInfoModel target = data.get(position);
        delBuy.producebuyId = target.producebuyId;
        delBuy.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object rs) {
                if (CommnAction.CheckReturn(rs, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "\u5220\u9664\u6210\u529f");
                    // Rows are matched by the text form of producebuyId, so the row is found even
                    // if its index changed meanwhile. Only the first match is removed, and nothing
                    // is removed if the row is already gone.
                    for (int i = 0; i < data.size(); i++) {
                        if (String.valueOf(data.get(i).producebuyId).equals(String.valueOf(target.producebuyId))) {
                            data.remove(i);
                            break;
                        }
                    }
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
        tvTitle.setText("\u786e\u5b9a\u5220\u9664\u8be5\u6c42\u8d2d\u4fe1\u606f\uff1f");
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
