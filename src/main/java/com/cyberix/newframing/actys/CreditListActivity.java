/*
 * Lists the merchant's credit orders as an expandable list, one group per order with its goods as
 * children, loaded page by page from Task_OrgOrders with isCredit set to "1". Resume,
 * pull-to-refresh and each successful order action reset to page 1 and reload, while scrolling to
 * the bottom requests the next page. The adapter posts row actions back through handler, which
 * runs the matching task or opens the price dialog. The group list, the children map,
 * currentPageIndex and isFirst are shared by the loader, the scroll listener and the action
 * callbacks.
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
import com.cyberix.newframing.adapter.CreditListAdapter;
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

public class CreditListActivity extends FrameBaseActivity {
    private CreditListAdapter adapter;
    /**
     * Always at least 1; it is raised before a next-page request and lowered again if that
     * request's reply is rejected.
     */
    private int currentPageIndex = 1;// 当前页码
    private int pageSize = 10;// 每页显示条数


    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;


    /**
     * Owned here and handed to the adapter by reference, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<OrgOrderModel> group = new ArrayList<>();
    /**
     * Keyed by orderId; rebuilt from the whole group list after every successful load.
     */
    private Map<String, List<OrgOrderModel.OrdersModel>> children = new HashMap<>();
    /**
     * 是否首次加载数据
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.credit_list_activity);
        getNbBar().setNBTitle("赊账管理");
        InitUI();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, which clears any pages loaded
        // before.
        currentPageIndex =1;
        OrgOrders();
    }

    private void InitUI() {

        // 设置分组项的点击监听事件
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // 返回false表明该点击未被处理，需要继续传播
                // 返回true表明点击已经被当前项处理
                return true;
            }
        });

        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                OrgOrderModel orgOrderModel = group.get(groupPosition);

                // The detail screen gets the clicked group's order id; the child position is not
                // used.
                startActivity(new Intent(getActivity(), ManagerOrderDetailActivity.class).putExtra("orderId",orgOrderModel.orderId));



                return false;
            }
        });

    }

    private void InitEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                OrgOrders();
            }
        });
        // 检测列表是否滑动到底部
        exListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The next page is fetched only when the scroll has stopped with the last row
                    // visible.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // The row count includes expanded child rows; with pageSize 10 on page 1,
                        // at least 10 rows must be shown before page 2 is requested.
                        if (view.getCount() >= (pageSize * currentPageIndex)) {
                            currentPageIndex++;
                            OrgOrders();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    //商家订单
    private void OrgOrders() {

        Task_OrgOrders task = new Task_OrgOrders();
        // Captured so the reply can be matched against the page that was current when it was sent.
        final int page = currentPageIndex;
        task.pageno = currentPageIndex + "";
        task.pagesize = pageSize + "";
        task.isCredit = "1";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object json) {
                // A reply for a page other than the current one is outdated and ignored.
                if (page != currentPageIndex) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(json, getActivity())) {

                    String info = CommnAction.getInfo(json);
                    // A page 1 reply replaces the list, but only once an adapter exists; on the
                    // first load adapter is still null and the lists are empty.
                    if (currentPageIndex == 1 && !isFirst) {
                        group.clear();
                        children.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<OrgOrderModel> list = new Gson().fromJson(info,
                            new TypeToken<ArrayList<OrgOrderModel>>() {
                            }.getType());
                    group.addAll(list);
                    // An empty result hides the list and shows the no-data image; only the first
                    // page can reach this branch with an empty group.
                    if (group.size() > 0) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        virtualData(group);
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        mSwipeLayout.setVisibility(View.GONE);
                    }
                } else if (page > 1) {
                    // Undoes the increment made by the scroll listener, so the next scroll to the
                    // bottom requests the same page again.
                    currentPageIndex--;
                }
            }
        };
        task.start();

    }

    /**
     * 数据陈列
     */
    private void virtualData(List<OrgOrderModel> data) {
        for (int i = 0; i < data.size(); i++) {
            List<OrgOrderModel.OrdersModel> orderGoods = new ArrayList<>();
            for (int j = 0; j < data.get(i).orderGoods.size(); j++) {
                orderGoods.add(data.get(i).orderGoods.get(j));
            }
            children.put(data.get(i).orderId, orderGoods);
        }
        // 设置适配器
        if (isFirst) {
            // The adapter is built once and given the handler through which its rows post actions
            // back to this activity.
            adapter = new CreditListAdapter(group, children, this,handler);
            exListView.setAdapter(adapter);
            isFirst = false;
        } else {
            adapter.notifyDataSetChanged();
        }
        //设置默认展开
        // 打开所有分组
        for (int i = 0; i<group.size(); i++) {
            exListView.expandGroup(i);
        }


    }

    /**
     * Messages come from the adapter: what selects the action, obj holds the order id and must not
     * be null, and arg1 carries the credit value for code 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SetCredit(msg.obj.toString(), msg.arg1);
                    break;
                case 1:
                    ConfirmLine(msg.obj.toString());
                    break;
                case 2:
                    showdialog(msg.obj.toString());
                    break;
                case 3:
                    SendGoods(msg.obj.toString());
                    break;

                default:
                    break;
            }

        }
    };

    //设置赊账
    private void SetCredit(String orderId, int credit) {

        Task_SetCredit task = new Task_SetCredit();
        task.orderId = orderId;
        task.credit = credit + "";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object json) {
                if (CommnAction.CheckReturn(json, getActivity())) {
                    // A successful change reloads from page 1 so the list reflects the new order
                    // state.
                    currentPageIndex = 1;
                    OrgOrders();
                }
            }
        };
        task.start();

    }

    //确认线下支付
    private void ConfirmLine(String orderId) {

        // Handles message code 1 and on success reloads from page 1 like the other order actions.
        Task_ConfirmLine task = new Task_ConfirmLine();
        task.orderId = orderId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object json) {
                if (CommnAction.CheckReturn(json, getActivity())) {
                    currentPageIndex = 1;
                    OrgOrders();
                }
            }
        };
        task.start();

    }

    //确认发货
    private void SendGoods(String orderId) {

        // Handles message code 3; a successful reply reloads the first page.
        Task_SendGoods task = new Task_SendGoods();
        task.orderId = orderId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object json) {
                if (CommnAction.CheckReturn(json, getActivity())) {
                    currentPageIndex = 1;
                    OrgOrders();
                }
            }
        };
        task.start();

    }

    //修改总价
    private void ReviseMoney(String orderId, String money) {

        Task_ReviseMoney task = new Task_ReviseMoney();
        task.orderId = orderId;
        task.money = money;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object json) {
                if (CommnAction.CheckReturn(json, getActivity())) {
                    currentPageIndex = 1;
                    OrgOrders();
                }
            }
        };
        task.start();

    }


    /**
     * Reuses a shared dialog layout, turning on its text field and button row to ask for a new
     * total price.
     */
    private void showdialog(final String orderId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.farm_dialog, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("修改总价");
        final EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
        etRemark.setVisibility(View.VISIBLE);
        etRemark.setHint("请输入修改的总价");
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        LinearLayout line = (LinearLayout) view.findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm sends the typed value for this order and then closes the dialog; cancel
                // only closes it.
                String money = etRemark.getText().toString().trim();

                ReviseMoney(orderId, money);

                alertDialog.dismiss();
            }
        });
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
