/*
 * Shows a paged list of messages of one type, with pull-to-refresh, load-more on scroll, marking
 * single messages as read and a "mark all read" action. onCreate reads title, type, orgId and
 * areaCode from the Intent, then calls InitUI, InitEvent and GetListMsg in that order, since the
 * request callback uses the adapter and views that the first two set up. Every reload goes through
 * GetListMsg. It sends currentPageIndex and pageSize, and its callback either replaces the shared
 * data list (page 1) or appends to it. Item clicks, the read request and the batch-read request
 * all work from that same list, and a successful read resets to page 1 and reloads.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.MyMessageListAdapter;
import com.cyberix.newframing.model.ListMsgModel;
import com.cyberix.newframing.task.Task_ListMsg;
import com.cyberix.newframing.task.Task_PlReadMsg;
import com.cyberix.newframing.task.Task_ReadMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息列表
 */
public class MyMessageListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Package-private so the view binder in this package can assign these fields directly by
     * resource id.
     */
    ListView listView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView ivNodata;

    //消息列表的适配器
    private MyMessageListAdapter adapter;
    /**
     * Page number sent to the server, starting at 1; page 1 means the response replaces data
     * instead of being appended.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * The adapter and onItemClick both index this list, so it is only changed in place (clear,
     * addAll) and never reassigned.
     */
    private List<ListMsgModel> data = new ArrayList<>();
    private String type;
    private String orgId;
    private String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_refresh_listview);
        String title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        orgId = getIntent().getStringExtra("orgId");
        areaCode = getIntent().getStringExtra("areaCode");
        getNbBar().setNBTitle(title);
        // The navigation bar's right text serves as the mark-all-read button and is handled in
        // onClick.
        getNbBar().nbRightText.setText("全标已读");
        getNbBar().nbRightText.setOnClickListener(this);


        InitUI();
        InitEvent();
        GetListMsg();
    }


    /**
     * 初始化UI
     */
    private void InitUI() {
        adapter = new MyMessageListAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 初始化事件
     */
    private void InitEvent() {
        //设置下拉进度的颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                GetListMsg();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only once scrolling has stopped with the last row visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Asks for more only when a full set of pages is loaded. For example, with
                    // pageSize 10 on page 2, 20 rows leads to a request for page 3. With 17 rows
                    // the last page was short, so nothing is sent.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        // The page is advanced before the request; the callback steps it back if
                        // the load fails.
                        currentPageIndex++;
                        GetListMsg();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 请求数据
     */
    private void GetListMsg() {
        Task_ListMsg msg = new Task_ListMsg();
        msg.type = type;
        msg.orgId = orgId;
        msg.areaCode = areaCode;
        msg.pageno = currentPageIndex + "";
        msg.pagesize = pageSize + "";
        // Remembers which page this request asked for. If currentPageIndex moves on before the
        // reply arrives, for example when a pull-to-refresh resets it to 1 while page 3 is
        // loading, the stale reply is dropped.
        final int pageIndex = currentPageIndex;
        msg.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The spinner stops even when the reply is then ignored as stale.
                mSwipeLayout.setRefreshing(false);
                if (pageIndex != currentPageIndex) {
                    return;
                }
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    Gson gson = new Gson();
                    // The info text is parsed as a JSON array of ListMsgModel.
                    List<ListMsgModel> list = gson.fromJson(info, new TypeToken<ArrayList<ListMsgModel>>() {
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
                } else if (pageIndex > 1) {
                    currentPageIndex--;
                }
            }
        };
        msg.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the activity's own list.
        ListMsgModel model = data.get(position);
        // The read request and the navigation run independently; opening the detail screen does
        // not wait for the read result.
        ReadMsg(model.noticeId);
        Skip(model.businessId);
    }

    /**
     * 跳转方法
     *
     * @param id supplyid orderid
     */
    private void Skip(String id) {
        //0.系统公告 1.供应信息 2.买家订单 3.卖家订单
        if ("0".equals(type)) {
            // System notices have no detail screen, so a click only marks them read.
            return;
        }
        if ("1".equals(type)) {
            String userId = FrmDBService.getConfigValue("userId");
            // This local orgId hides the field of the same name; it is read from stored config,
            // not from the Intent.
            String orgId = FrmDBService.getConfigValue("organizationId");
            String url = "";
            // The orgid parameter is added only when a stored organization id exists.
            if (TextUtils.isEmpty(orgId)) {
                url = "/supply/view.html?supplyid=" + id + "&userid=" + userId;
            } else {
                url = "/supply/view.html?supplyid=" + id + "&userid=" + userId + "&orgid=" + orgId;
            }
            Intent intent = new Intent(getActivity(), WebUrlWebViewActivity.class);
            // The relative path is prefixed with the base web URL.
            intent.putExtra("url", FramBaseInfo.getWebUrl() + url);
            startActivity(intent);
        } else if ("2".equals(type)) {
            Intent intent1 = new Intent(getActivity(), MyOrdersDetailActivity.class);
            intent1.putExtra("orderId", id);
            startActivity(intent1);
        } else if ("3".equals(type)) {
            Intent intent2 = new Intent(getActivity(), ManagerOrderDetailActivity.class);
            intent2.putExtra("orderId", id);
            startActivity(intent2);
        }
    }


    @Override
    public void onClick(View view) {
        if (view == getNbBar().nbRightText) {
            // No request is sent while the list is empty.
            if (data.size() > 0) {
                plReadMsg();
            }
        }
    }

    /**
     * 批量已读
     */
    private void plReadMsg() {
        Task_PlReadMsg msg = new Task_PlReadMsg();
        msg.type = type;
        msg.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // Resetting to page 1 makes the reload replace the list rather than append to
                    // it.
                    currentPageIndex = 1;
                    GetListMsg();
                }
            }
        };
        msg.start();
    }

    /**
     * 已读
     *
     * @param noticeId
     */
    private void ReadMsg(String noticeId) {
        Task_ReadMsg msg = new Task_ReadMsg();
        msg.noticeId = noticeId;
        msg.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // A message opened from the list is marked read, and then the first page is
                    // reloaded.
                    currentPageIndex = 1;
                    GetListMsg();
                }
            }
        };
        msg.start();
    }
}
