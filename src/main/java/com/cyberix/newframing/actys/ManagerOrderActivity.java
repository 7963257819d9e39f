/*
 * Shows a manager's orders in an expandable list, with one group per order and its goods as child
 * rows, filtered by five status tabs and paged from the server. Every load goes through OrgOrders,
 * which sends page number, page size and state, parses the JSON reply into group and rebuilds
 * children in virtualData; page 1 replaces the list and later pages are appended. Tab clicks,
 * pull-to-refresh, onResume and each successful order action reset to page 1, while scrolling to
 * the last row asks for the next page. Row actions reach the activity as numbered messages on
 * handler, and each one starts its own server task.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ManagerOrderAdapter;
import com.cyberix.newframing.model.OrgOrderModel;
import com.cyberix.newframing.task.Task_ConfirmLine;
import com.cyberix.newframing.task.Task_OrgOrders;
import com.cyberix.newframing.task.Task_ReviseMoney;
import com.cyberix.newframing.task.Task_SendGoods;
import com.cyberix.newframing.task.Task_SetCredit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经理端－订单管理
 *
 */

public class ManagerOrderActivity extends FrameBaseActivity implements
        View.OnClickListener {
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvWaitPay)
    TextView tvWaitPay;
    @BindView(R.id.tvWaitFH)
    TextView tvWaitFH;
    @BindView(R.id.tvWaitSH)
    TextView tvWaitSH;
    @BindView(R.id.tvWaitPJ)
    TextView tvWaitPJ;
    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.cursor)
    ImageView cursor;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    /**
     * 1-based number of the most recently requested page; it is moved back by one when a later
     * page fails to load.
     */
    private int currentPageIndex = 1;
    /**
     * Rows per request, and also the threshold the scroll listener uses to decide whether another
     * page may exist.
     */
    private int pageSize = 10;
    /**
     * Incremented by every OrgOrders call; any reply whose captured number no longer equals this
     * value is discarded.
     */
    private int requestSeq = 0;
    // 订单状态 空表示所有订单 1-待付款 2-待发货 3-待收货 4-待评价
    private String state = "";
    /**
     * Orders in display order, shared with the adapter, so it is changed in place and never
     * replaced by a new list.
     */
    private List<OrgOrderModel> group = new ArrayList<>();
    /**
     * Goods of each order keyed by orderId, rebuilt from group in virtualData and also shared with
     * the adapter.
     */
    private Map<String, List<OrgOrderModel.OrdersModel>> children = new HashMap<>();
    private ManagerOrderAdapter adapter;
    /**
     * Width in pixels of one tab slot and of the cursor bar, one fifth of the screen width.
     */
    private int bmpW;
    // 页卡切换
    // 移动条图片的偏移量
    private int offset = 0;
    /**
     * Records the selected tab so onClick knows which slot the cursor starts from; it always
     * changes together with state.
     */
    private String flag = "all";// all-全部 waitpay-待付款 waitfh-待发货 waitsh-待收货 waitpj-待评价
    /**
     * True until virtualData first creates the adapter; while it is true there is no adapter to
     * notify, so OrgOrders skips clearing on page 1.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(com.cyberix.framing.R.layout.myorders_list_activity);
        getNbBar().setNBTitle("订单管理");
        getNbBar().nbRightText.setText("赊账订单");
        getNbBar().nbRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreditListActivity.class);
                startActivity(intent);
            }
        });
        // These three steps dereference the bound view fields, so they run only after the layout
        // has been set.
        InitUI();
        InitImageView();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground, including the first one right after onCreate, reloads
        // page 1 with the current tab's state.
        currentPageIndex = 1;
        OrgOrders();
    }

    private void InitUI() {
        // 去掉默认的点击箭头
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks keeps every group open, since virtualData expands them
                // all and nothing else collapses them.
                return true;
            }
        });
        // 给ExpandableListView设置监听事件
        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Only the group position is used, so any goods row of an order opens that same
                // order's detail screen.
                OrgOrderModel detail = group.get(groupPosition);
                Intent intent = new Intent(getActivity(), ManagerOrderDetailActivity.class);
                intent.putExtra("orderId", detail.orderId);
                startActivity(intent);
                return false;
            }
        });
        tvAll.setOnClickListener(this);
        tvWaitPay.setOnClickListener(this);
        tvWaitFH.setOnClickListener(this);
        tvWaitSH.setOnClickListener(this);
        tvWaitPJ.setOnClickListener(this);
    }

    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide screen gives bmpW 216, so tab i sits at 216*i and the
        // cursor is 216 by 5 pixels.
        bmpW = dm.widthPixels / 5;// 屏幕宽度分为5份
        // offset equals one slot width; onClick multiplies it by a tab index from 0 to 4 to get
        // the cursor's start and end positions.
        offset = bmpW;
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(bmpW, 5);
        cursor.setLayoutParams(para);
    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(android.graphics.Color.BLUE);
        mSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh always restarts from page 1, so the old rows are
                        // replaced rather than added to.
                        currentPageIndex = 1;
                        OrgOrders();
                    }
                });
        exListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // view.getCount() is the number of rows the list reports, so this is the index of
                // the last row.
                int itemsLastIndex = view.getCount() - 1;// 数据集最后一项的索引
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == itemsLastIndex) {
                    // A full last page suggests that more data may exist. For example, on page 1
                    // with 10 rows, 10 >= 10*1, so page 2 is requested; with 7 rows nothing more
                    // is asked for.
                    if (view.getCount() >= pageSize * currentPageIndex) {
                        // The page is advanced before the request goes out; a failed reply undoes
                        // this in OrgOrders.
                        currentPageIndex += 1;
                        OrgOrders();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void OrgOrders() {
        // The loading indicator stays up until the matching reply arrives; a stale reply returns
        // before hideLoading and leaves that to the newer request.
        showLoading();
        Task_OrgOrders task = new Task_OrgOrders();
        // The task's fields are strings, so the numbers are concatenated onto an empty string.
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.state = state;
        // Captured for each request. For example, if one tab is tapped (seq 3) and then another
        // (seq 4), and reply 3 arrives last, then 3 != 4 and it is dropped, so the first tab's
        // orders are not added under the second tab.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                // Cleared on every current reply, whether it succeeds or fails.
                mSwipeLayout.setRefreshing(false);// 取消刷新显示
                // When the check fails, the list is left exactly as it was.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String new_result = CommnAction.getInfo(obj);
                    // currentPageIndex is read when the reply arrives; the seq check above ensures
                    // that no newer request has changed it since this one was sent.
                    if (currentPageIndex == 1) {
                        // While isFirst is true, group is still empty, because the first non-empty
                        // reply always reaches virtualData and clears isFirst; skipping here also
                        // avoids using the not-yet-created adapter.
                        if (!isFirst) {
                            group.clear();
                            children.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    Gson parser = new Gson();
                    List<OrgOrderModel> list = parser.fromJson(
                            new_result, new TypeToken<ArrayList<OrgOrderModel>>() {
                            }.getType());
                    // On later pages the new orders are appended after those already shown.
                    group.addAll(list);
                    // An empty combined list hides the list area and shows the no-data image
                    // instead.
                    if (group.size() > 0) {
                        virtualData(group);
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }

                } else if (currentPageIndex > 1) {
                    // Undoes the page advance made by the scroll listener, so the next scroll to
                    // the end asks for the same page again; a failed page 1 needs no rollback.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    /**
     * Rebuilds children for every order in group, not only the newest page, overwriting entries by
     * orderId; two orders with the same orderId would share one entry, and the later one wins. The
     * first call creates the adapter over the shared group and children and hands it handler, and
     * later calls only notify it.
     */
    private void virtualData(List<OrgOrderModel> group) {
        for (int i = 0; i < group.size(); i++) {
            List<OrgOrderModel.OrdersModel> child = new ArrayList<>();
            for (int j = 0; j < group.get(i).orderGoods.size(); j++) {
                child.add(group.get(i).orderGoods.get(j));
            }
            children.put(group.get(i).orderId, child);
        }
        if (isFirst) {
            // handler is a field set when the activity is constructed, so it is already non-null
            // when passed here.
            adapter = new ManagerOrderAdapter(group, children, this, handler);
            exListView.setAdapter(adapter);
            isFirst = false;
        } else
            adapter.notifyDataSetChanged();

        // 让ExpandableListView默认全部展开效果
        for (int i = 0; i < group.size(); i++) {
            exListView.expandGroup(i);
        }
    }

    /**
     * Built without a Looper, so messages are handled on the thread that created the activity.
     * msg.what selects the action: 0 sets credit with arg1 as the value, 1 confirms, 2 opens the
     * total-price dialog and 3 sends goods; other codes are ignored, and msg.obj must be non-null
     * because toString turns it into the order id.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 赊账
                    SetCredit(msg.obj.toString(), msg.arg1);
                    break;
                case 1:
                    ConfirmLine(msg.obj.toString());
                    break;
                case 2:
                    // 修改总价
                    showdialog(msg.obj.toString());
                    break;
                case 3:
                    // 发货
                    SendGoods(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Only the five tab labels use this listener. Each branch moves the cursor from the old tab's
     * slot to its own, sets flag and state, enlarges and highlights its own label and greys the
     * other four; the list then reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        // The inner chain picks the start slot from the old flag; tapping the tab that is already
        // selected matches none of its branches, so the cursor does not move, but the list still
        // reloads.
        if (v == tvAll) {
            // 全部
            if ("waitpay".equals(flag)) {
                // TranslateAnimation moves only where the cursor is drawn, not its layout
                // position, and setFillAfter(true) keeps it drawn at the end slot. For example,
                // from waitpay with bmpW 216 it slides from 216 back to 0.
                Animation percentAlphaAnimation = new TranslateAnimation(offset,
                        0, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitfh".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 2, 0, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitsh".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 3, 0, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitpj".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 4, 0, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            }
            flag = "all";
            // An empty state asks the server for orders in every state.
            state = "";
            tvAll.setTextSize(16);
            tvAll.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.daoqilan));
            tvWaitPay.setTextSize(15);
            tvWaitPay.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitFH.setTextSize(15);
            tvWaitFH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitSH.setTextSize(15);
            tvWaitSH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitPJ.setTextSize(15);
            tvWaitPJ.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
        } else if (v == tvWaitPay) {
            // 待付款
            if ("all".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(0,
                        offset, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitfh".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 2, offset, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitsh".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 3, offset, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitpj".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 4, offset, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            }
            // flag and state must change together: flag sets where the next cursor move starts,
            // and state filters the next request.
            flag = "waitpay";
            state = "1";
            tvWaitPay.setTextSize(16);
            tvWaitPay.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.daoqilan));
            tvAll.setTextSize(15);
            tvAll.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitFH.setTextSize(15);
            tvWaitFH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitSH.setTextSize(15);
            tvWaitSH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitPJ.setTextSize(15);
            tvWaitPJ.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
        } else if (v == tvWaitFH) {
            // 待发货
            if ("all".equals(flag)) {
                // Moves two slots from the first slot; with offset 216 that is from 0 to 432.
                Animation percentAlphaAnimation = new TranslateAnimation(0,
                        offset * 2, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitpay".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(offset,
                        offset * 2, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitsh".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 3, offset * 2, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitpj".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 4, offset * 2, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            }
            flag = "waitfh";
            state = "2";
            tvWaitFH.setTextSize(16);
            tvWaitFH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.daoqilan));
            tvAll.setTextSize(15);
            tvAll.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitPay.setTextSize(15);
            tvWaitPay.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitSH.setTextSize(15);
            tvWaitSH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitPJ.setTextSize(15);
            tvWaitPJ.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
        } else if (v == tvWaitSH) {
            // 待收货
            if ("all".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(0,
                        offset * 3, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitpay".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(offset,
                        offset * 3, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitfh".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 2, offset * 3, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitpj".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 4, offset * 3, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            }
            flag = "waitsh";
            state = "3";
            tvWaitSH.setTextSize(16);
            tvWaitSH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.daoqilan));
            tvAll.setTextSize(15);
            tvAll.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitPay.setTextSize(15);
            tvWaitPay.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitFH.setTextSize(15);
            tvWaitFH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitPJ.setTextSize(15);
            tvWaitPJ.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
        } else if (v == tvWaitPJ) {
            // 待评价
            if ("all".equals(flag)) {
                // The far-right slot is offset*4, the last of the five equal slots.
                Animation percentAlphaAnimation = new TranslateAnimation(0,
                        offset * 4, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitpay".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(offset,
                        offset * 4, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitfh".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 2, offset * 4, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            } else if ("waitsh".equals(flag)) {
                Animation percentAlphaAnimation = new TranslateAnimation(
                        offset * 3, offset * 4, 0f, 0f);// 卡的图标
                percentAlphaAnimation.setFillAfter(true);
                percentAlphaAnimation.setDuration(300);
                cursor.startAnimation(percentAlphaAnimation);
            }
            flag = "waitpj";
            state = "4";
            tvWaitPJ.setTextSize(16);
            tvWaitPJ.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.daoqilan));
            tvAll.setTextSize(15);
            tvAll.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitPay.setTextSize(15);
            tvWaitPay.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitFH.setTextSize(15);
            tvWaitFH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
            tvWaitSH.setTextSize(15);
            tvWaitSH.setTextColor(getResources().getColor(
                    com.epoint.resource.R.color.gray));
        }
        // Any filter change starts again from page 1 so that rows from the old filter are
        // replaced.
        currentPageIndex = 1;
        OrgOrders();
    }

    /**
     * Sends the credit value as a string and, on a successful reply, reloads page 1 so the list
     * shows the changed order. It shows no loading indicator, and its own reply is never dropped
     * by the requestSeq check.
     */
    private void SetCredit(String orderId, int credit) {
        Task_SetCredit task = new Task_SetCredit();
        task.orderId = orderId;
        task.credit = "" + credit;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    currentPageIndex = 1;
                    OrgOrders();
                }
            }
        };
        task.start();
    }

    /**
     * Same pattern as SetCredit with only the order id: on success the list is reloaded from page
     * 1; on failure nothing changes.
     */
    private void ConfirmLine(String orderId) {
        Task_ConfirmLine task = new Task_ConfirmLine();
        task.orderId = orderId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    currentPageIndex = 1;
                    OrgOrders();
                }
            }
        };
        task.start();
    }

    /**
     * Same pattern again for sending goods; the list is refreshed only after a successful reply.
     */
    private void SendGoods(String orderId) {
        Task_SendGoods task = new Task_SendGoods();
        task.orderId = orderId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    currentPageIndex = 1;
                    OrgOrders();
                }
            }
        };
        task.start();
    }

    /**
     * money is the dialog's trimmed text, passed on unchanged; a successful reply reloads page 1
     * so the new total shows.
     */
    private void ReviseMoney(String orderId, String money) {
        Task_ReviseMoney task = new Task_ReviseMoney();
        task.orderId = orderId;
        task.money = money;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    currentPageIndex = 1;
                    OrgOrders();
                }
            }
        };
        task.start();
    }

    /**
     * Builds a price-entry dialog from farm_dialog: it sets the title and shows the edit box and
     * button row, and the confirm button sends the entered value through ReviseMoney.
     */
    private void showdialog(final String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View myView = LayoutInflater.from(getActivity()).inflate(
                R.layout.farm_dialog, null);
        builder.setView(myView);
        // The dialog is created before the listeners are attached, so both buttons can dismiss it
        // through this final reference.
        final AlertDialog alertDialog = builder.create();
        TextView textView = (TextView) myView.findViewById(R.id.tvTitle);
        textView.setText("修改总价");
        final EditText etRemark = (EditText) myView.findViewById(R.id.etRemark);
        limitFirstTxt(etRemark);
        etRemark.setVisibility(View.VISIBLE);
        // The input type limits entry to a decimal number.
        etRemark.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etRemark.setHint("请输入修改的总价");
        LinearLayout line = (LinearLayout) myView.findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        TextView tvQd = (TextView) myView.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text goes to ReviseMoney as it is, so an empty box sends an empty
                // string.
                String remark = etRemark.getText().toString().trim();
                ReviseMoney(orderId, remark);
                // Closed straight away; the list refreshes later, only when the ReviseMoney reply
                // succeeds.
                alertDialog.dismiss();
            }
        });
        TextView tvQx = (TextView) myView.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
