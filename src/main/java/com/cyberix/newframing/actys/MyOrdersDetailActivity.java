/*
 * Shows one order fetched from the server and offers the next step on it. onCreate reads the order
 * id from the intent, hooks the goods list and click listeners to the bound views, and calls
 * buyOrder. The buyOrder callback parses the reply, fills the text views, stores the merchant's
 * userId, and sets the action button's text, visibility and integer tag. onClick branches on that
 * tag to pay, confirm receipt, write a review or view one. Confirming receipt calls buyOrder
 * again, so the screen and button follow the new state.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.newframing.adapter.MyOrdersDetailAdapter;
import com.cyberix.newframing.model.OrderDetailGoodsModel;
import com.cyberix.newframing.task.Task_BuyOrder;
import com.cyberix.newframing.task.Task_ReceiveGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class MyOrdersDetailActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These fields are package-private rather than private so the view binder in the same package
     * can assign and clear them directly.
     */
    TextView tvState;
    TextView tvOrderNo;
    TextView tvPayMode;
    TextView tvShipingMode;
    TextView tvOrderTotal;
    TextView tvName;
    TextView tvPhone;
    TextView tvTime;
    TextView tvOrderId;
    TextView tvAddress;
    TextView tvComments;
    MyListView myList;
    TextView tvOrgName;
    TextView tvPay;
    LinearLayout linOrg;
    MyOrdersDetailAdapter adapter;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place and never
     * reassigned.
     */
    List<OrderDetailGoodsModel.GoodsModel> data = new ArrayList<>();

    private String orderId;
    /**
     * Holds the merchant user id from the last loaded order. It is null until the first successful
     * load, and the merchant row click does nothing while it is empty.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.order_detail_activity);
        getNbBar().setNBTitle("订单详情");
        // The same id is reused by the detail request, the receipt confirmation and all three
        // screens opened from the action button.
        orderId = getIntent().getStringExtra("orderId");
        adapter = new MyOrdersDetailAdapter(this, data);
        myList.setAdapter(adapter);
        myList.setOnItemClickListener(this);
        tvPay.setOnClickListener(this);
        linOrg.setOnClickListener(this);

        buyOrder();
    }

    /**
     * 订单详情
     */
    private void buyOrder() {
        Task_BuyOrder task_buyOrder = new Task_BuyOrder();
        task_buyOrder.orderId = orderId;
        task_buyOrder.refreshHandler = new BaseRequestor.RefreshHandler() {
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    String info = CommnAction.getInfo2(result);
                    // The list is cleared only after CheckReturn accepts the reply, so a failed
                    // refresh keeps the old rows and texts on screen.
                    data.clear();
                    OrderDetailGoodsModel orderDetailGoodsModel = new Gson().fromJson(info, OrderDetailGoodsModel.class);
                    String createstate = orderDetailGoodsModel.createState;
                    String state = orderDetailGoodsModel.state;
                    String paymode = orderDetailGoodsModel.payMode;//1线上 2.线下
                    String iscredit = orderDetailGoodsModel.isCredit;//1赊账

                    // 显示用的状态文字, 按钮仍按原始状态判断
                    String stateText = state;
                    //0待审核 2不同意
                    if ("1".equals(iscredit)) {//是赊账
                        // Credit orders override the shown status by their review state. With
                        // isCredit "1", createState "0" shows pending review and "2" shows credit
                        // refused; any other createState keeps the server's state text.
                        if ("0".equals(createstate)) {
                            stateText = "待审核";
                        } else if ("2".equals(createstate)) {
                            stateText = "未同意赊账";
                        }
                    }

                    tvState.setText("状态: " + stateText);

                    tvOrderNo.setText(orderDetailGoodsModel.orderNo);
                    tvOrderId.setText(orderDetailGoodsModel.orderNo);
                    // Credit takes precedence over payment mode: isCredit "1" shows credit
                    // whatever payMode holds. Otherwise payMode "1" is online payment, and any
                    // other value, null included, is offline.
                    if ("1".equals(orderDetailGoodsModel.isCredit)) {
                        tvPayMode.setText("赊账");
                    } else {
                        if ("1".equals(orderDetailGoodsModel.payMode)) {
                            tvPayMode.setText("线上支付");
                        } else {
                            tvPayMode.setText("线下支付");
                        }
                    }

                    if ("1".equals(orderDetailGoodsModel.shipingMode)) {
                        tvShipingMode.setText("送货上门");
                    } else {
                        tvShipingMode.setText("上门自提");
                    }

                    // The currency sign added here is stripped again in onClick before the amount
                    // goes to the cashier screen.
                    tvOrderTotal.setText("￥" + orderDetailGoodsModel.orderTotal);
                    tvName.setText(orderDetailGoodsModel.receiver);
                    tvPhone.setText(orderDetailGoodsModel.phone);
                    tvTime.setText(orderDetailGoodsModel.orderTime);
                    tvAddress.setText(orderDetailGoodsModel.address);
                    tvComments.setText(orderDetailGoodsModel.comments);
                    tvOrgName.setText(orderDetailGoodsModel.orgName);

                    userId = orderDetailGoodsModel.userId;

                    // A refused order hides the button whatever its state. Otherwise the button
                    // follows the raw state. For example, "待付款" with payMode "1" and isCredit "0"
                    // shows "去付款" with tag 0, while the same state with offline payment or credit
                    // hides it.
                    if ("2".equals(createstate)) {//不同意订单 无
                        tvPay.setVisibility(View.GONE);
                    } else {

                        // Tags 0 to 3 set below are the codes onClick dispatches on. Any other
                        // state hides the button without changing its tag.
                        if (state.equals("待付款")) {
                            if ("2".equals(paymode) || "1".equals(iscredit)) {
                                tvPay.setVisibility(View.GONE);
                            } else {
                                tvPay.setVisibility(View.VISIBLE);
                                tvPay.setText("去付款");
                                tvPay.setTag(0);
                            }
                        } else if (state.equals("待收货")) {
                            tvPay.setVisibility(View.VISIBLE);
                            tvPay.setText("确认收货");
                            tvPay.setTag(1);
                        } else if (state.equals("待评价")) {
                            tvPay.setVisibility(View.VISIBLE);
                            tvPay.setText("立即评价");
                            tvPay.setTag(2);
                        } else if (state.equals("交易成功")) {
                            tvPay.setVisibility(View.VISIBLE);
                            tvPay.setText("查看评价");
                            tvPay.setTag(3);
                        } else {
                            tvPay.setVisibility(View.GONE);
                        }
                    }

                    data.addAll(orderDetailGoodsModel.orderGoods);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task_buyOrder.start();
    }

    @Override
    public void onClick(View v) {
        // The tag is read back through String.valueOf and parsed as an integer, so it must hold
        // one of the codes set in buyOrder.
        if (v == tvPay) {
            if (Integer.parseInt(String.valueOf(v.getTag())) == 0) {
                Intent intent = new Intent(this, MobileCashierActivity.class);
                intent.putExtra("orderId", orderId);
                // Reuses the displayed total rather than the model's value, so "￥25.00" becomes
                // "25.00".
                intent.putExtra("price", tvOrderTotal.getText().toString().replace("￥", ""));
                startActivity(intent);
            } else if (Integer.parseInt(String.valueOf(v.getTag())) == 1) {
                ReceiveGoods(orderId);
            } else if (Integer.parseInt(String.valueOf(v.getTag())) == 2) {
                Intent intent = new Intent(this, PubAssessActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else if (Integer.parseInt(String.valueOf(v.getTag())) == 3) {
                Intent intent = new Intent(this, LookAssessActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        } else if (v == linOrg) {//点击商户
            // TextUtils.isEmpty covers both null and "", so the click is ignored until an order
            // carrying a merchant id has loaded.
            if (!TextUtils.isEmpty(userId)) {
                Intent intent = new Intent(this, FarmUserInfoActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        }
    }

    /**
     * 确认收货
     */
    private void ReceiveGoods(String orderId) {
        Task_ReceiveGoods task = new Task_ReceiveGoods();
        task.orderId = orderId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "收货成功");
                    // Reloads the order so the state returned by the server replaces the receipt
                    // confirmation action on the button.
                    buyOrder();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderDetailGoodsModel.GoodsModel goodsModel = data.get(position);
        // productForm "1" opens the goods detail with the product id as "sellId". Any other form,
        // null included, opens the farm produce detail with it as "producesellId".
        if ("1".equals(goodsModel.productForm)) {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("sellId", goodsModel.productId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PageFarmProduceDetailActivity.class);
            intent.putExtra("producesellId", goodsModel.productId);
            startActivity(intent);
        }
    }
}
