package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.newframing.adapter.MyOrdersDetailAdapter;
import com.cyberix.newframing.model.OrderDetailGoodsModel;
import com.cyberix.newframing.task.Task_ConfirmLine;
import com.cyberix.newframing.task.Task_ReviseMoney;
import com.cyberix.newframing.task.Task_SellOrder;
import com.cyberix.newframing.task.Task_SendGoods;
import com.cyberix.newframing.task.Task_SetCredit;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的交易————订单管理详情
 */

public class ManagerOrderDetailActivity extends FrameBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvPayMode)
    TextView tvPayMode;
    @BindView(R.id.tvShipingMode)
    TextView tvShipingMode;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvComments)
    TextView tvComments;
    @BindView(R.id.myList)
    MyListView myList;
    @BindView(R.id.tvOrgName)
    TextView tvOrgName;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    MyOrdersDetailAdapter adapter;
    /**
     * The adapter keeps this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<OrderDetailGoodsModel.GoodsModel> data=new ArrayList<>();
    @BindView(R.id.linBuyUser)
    LinearLayout linBuyUser;
    /**
     * userId stays null until the first detail response arrives; linBuyUser passes whatever value
     * it holds at click time.
     */
    private String orderId,userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.manager_orderdetail_activity);
        getNbBar().setNBTitle("订单详情");
        // Every task on this screen is sent this orderId from the "orderId" extra.
        orderId=getIntent().getStringExtra("orderId");
        adapter=new MyOrdersDetailAdapter(this,data);
        myList.setAdapter(adapter);
        myList.setOnItemClickListener(this);
        tvAccept.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        linBuyUser.setOnClickListener(this);
        // Listeners are attached before the first load, and every successful action below calls
        // sellOrder() again so the labels and buttons follow the new order state.
        sellOrder();
    }

    /**
     * 卖家订单详情
     */
    private void sellOrder() {
        Task_SellOrder task= new Task_SellOrder();
        task.orderId=orderId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                // On a failed check nothing is touched, so the views and list keep their previous
                // content.
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    String info2=CommnAction.getInfo2(dataObject);
                    // Cleared before each reload so repeated refreshes do not stack duplicate
                    // rows.
                    data.clear();
                    Gson gson=new Gson();
                    OrderDetailGoodsModel goodsModel=gson.fromJson(info2,OrderDetailGoodsModel.class);
                    tvState.setText("状态: "+goodsModel.state);
                    tvOrderNo.setText(goodsModel.orderNo);
                    tvOrderId.setText(goodsModel.orderNo);
                    // isCredit "1" wins over payMode for the label; any payMode other than "1"
                    // shows as offline.
                    if ("1".equals(goodsModel.isCredit)){
                        tvPayMode.setText("赊账");
                    }else{
                        if ("1".equals(goodsModel.payMode)){
                            tvPayMode.setText("线上支付");
                        }else{
                            tvPayMode.setText("线下支付");
                        }
                    }
                    // Any shipingMode other than "1", null included, shows as pickup.
                    if ("1".equals(goodsModel.shipingMode)){
                        tvShipingMode.setText("送货上门");
                    }else{
                        tvShipingMode.setText("上门自提");
                    }
                    tvOrderTotal.setText("￥"+goodsModel.orderTotal);
                    tvName.setText(goodsModel.receiver);
                    tvPhone.setText(goodsModel.phone);
                    tvTime.setText(goodsModel.orderTime);
                    tvAddress.setText(goodsModel.address);
                    tvComments.setText(goodsModel.comments);
                    tvOrgName.setText(goodsModel.userName);
                    String state=goodsModel.state;
                    String createState=goodsModel.createState;
                    String isCredit=goodsModel.isCredit;
                    String payMode=goodsModel.payMode;
                    String orderType=goodsModel.orderType;
                    userId=goodsModel.userId;
                    // Button rules: the tag on tvAccept selects the action in onClick (0 agree
                    // credit, 1 confirm offline payment, 2 revise total, 3 ship, 4 view review).
                    // tvRefuse is only shown with tag 0.
                    if ("1".equals(isCredit)){
                        // A credit order with createState "0" offers agree and refuse. "2" offers
                        // nothing. Any other value falls through to the same per-state rules as a
                        // non-credit order.
                        if ("0".equals(createState)){
                            tvRefuse.setText("拒绝赊账");
                            tvAccept.setText("同意赊账");
                            // Tags are boxed Integers; onClick reads them back through
                            // String.valueOf and parseInt.
                            tvRefuse.setTag(0);
                            tvAccept.setTag(0);
                            tvRefuse.setVisibility(View.VISIBLE);
                            tvAccept.setVisibility(View.VISIBLE);
                        }else if ("2".equals(createState)){
                            tvRefuse.setVisibility(View.GONE);
                            tvAccept.setVisibility(View.GONE);
                        } else{
                            // State is matched against the exact display strings the server sends,
                            // so these literals must match that text character for character.
                            if ("待付款".equals(state)){
                                tvRefuse.setVisibility(View.GONE);
                                // payMode "2" offers confirming offline payment. Otherwise
                                // orderType "1" hides the button and any other orderType allows
                                // revising the total.
                                if ("2".equals(payMode)){
                                    tvAccept.setVisibility(View.VISIBLE);
                                    tvAccept.setText("同意线下");
                                    tvAccept.setTag(1);
                                }else{
                                    if ("1".equals(orderType)){
                                        tvAccept.setVisibility(View.GONE);
                                    }else {
                                        tvAccept.setVisibility(View.VISIBLE);
                                        tvAccept.setText("修改总价");
                                        tvAccept.setTag(2);
                                    }
                                }
                            }else if ("待发货".equals(state)){
                                tvRefuse.setVisibility(View.GONE);
                                tvAccept.setVisibility(View.VISIBLE);
                                tvAccept.setText("确认发货");
                                tvAccept.setTag(3);
                            }else if ("交易成功".equals(state)){
                                tvRefuse.setVisibility(View.GONE);
                                tvAccept.setVisibility(View.VISIBLE);
                                tvAccept.setText("查看评价");
                                tvAccept.setTag(4);
                            }else{
                                tvRefuse.setVisibility(View.GONE);
                                tvAccept.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        // Same rules as the credit fall-through branch above; change both
                        // together.
                        if ("待付款".equals(state)){
                            tvRefuse.setVisibility(View.GONE);
                            if ("2".equals(payMode)){
                                tvAccept.setVisibility(View.VISIBLE);
                                tvAccept.setText("同意线下");
                                tvAccept.setTag(1);
                            }else{
                                if ("1".equals(orderType)){
                                    tvAccept.setVisibility(View.GONE);
                                }else {
                                    tvAccept.setVisibility(View.VISIBLE);
                                    tvAccept.setText("修改总价");
                                    tvAccept.setTag(2);
                                }
                            }
                        }else if ("待发货".equals(state)){
                            tvRefuse.setVisibility(View.GONE);
                            tvAccept.setVisibility(View.VISIBLE);
                            tvAccept.setText("确认发货");
                            tvAccept.setTag(3);
                        }else if ("交易成功".equals(state)){
                            tvRefuse.setVisibility(View.GONE);
                            tvAccept.setVisibility(View.VISIBLE);
                            tvAccept.setText("查看评价");
                            tvAccept.setTag(4);
                        }else{
                            tvRefuse.setVisibility(View.GONE);
                            tvAccept.setVisibility(View.GONE);
                        }
                    }
                    // Rows are appended only after every label and button is set, then the list is
                    // redrawn once.
                    data.addAll(goodsModel.orderGoods);
                    adapter.notifyDataSetChanged();

                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // Only tvAccept reads its tag. tvRefuse always sends refuse (type 2), relying on being
        // visible only in the tag-0 state.
        if (v==tvAccept){
            if (Integer.parseInt(String.valueOf(v.getTag()))==0){
                // Type 1 agrees to credit and type 2 refuses. Both reload the detail on success.
                SetCredit(orderId,1);
            }else if (Integer.parseInt(String.valueOf(v.getTag()))==1){
                ConfirmLine(orderId);
            }else if (Integer.parseInt(String.valueOf(v.getTag()))==2){
                showdialog(orderId);
            }else if (Integer.parseInt(String.valueOf(v.getTag()))==3){
                SendGoods(orderId);
            }else if (Integer.parseInt(String.valueOf(v.getTag()))==4){
                Intent intent=new Intent(this,LookAssessActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
            }
        }else if (v==tvRefuse){
            SetCredit(orderId,2);
        }else if (v==linBuyUser){
            Intent intent = new Intent(this, FarmUserInfoActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderDetailGoodsModel.GoodsModel goodsModel=data.get(position);
        // The two detail screens use different extra keys: "sellId" versus "producesellId".
        if ("1".equals(goodsModel.productForm)){//配置类
            Intent i = new Intent(this, GoodsDetailActivity.class);
            i.putExtra("sellId", goodsModel.productId);
            startActivity(i);
        }else{//农业类
            Intent i=new Intent(this,PageFarmProduceDetailActivity.class);
            i.putExtra("producesellId",goodsModel.productId);
            startActivity(i);
        }
    }

    /**
     * 同意/拒绝赊账
     */
    private void SetCredit(String orderId,int type) {
        Task_SetCredit task=new Task_SetCredit();
        task.orderId=orderId;
        // Sent as a string, so 1 becomes "1".
        task.credit=""+type;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    sellOrder();
                }
            }
        };
        task.start();
    }
    /**
     * 同意线下
     */
    private void ConfirmLine(String orderId) {
        Task_ConfirmLine task=new Task_ConfirmLine();
        task.orderId=orderId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    sellOrder();
                }
            }
        };
        task.start();
    }
    /**
     * 确认发货
     */
    private void SendGoods(String orderId) {
        Task_SendGoods task=new Task_SendGoods();
        task.orderId=orderId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    sellOrder();
                }
            }
        };
        task.start();
    }
    /**
     * 修改总价
     */
    private void ReviseMoney(String orderId,String money) {
        Task_ReviseMoney task=new Task_ReviseMoney();
        task.orderId=orderId;
        // The amount goes out as the trimmed text from the dialog, unparsed.
        task.money=money;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object dataObject) {
                if (CommnAction.CheckReturn(dataObject, getActivity())) {
                    sellOrder();
                }
            }
        };
        task.start();
    }

    //修改总价弹框
    private void showdialog(final String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        // etRemark and line are switched on explicitly below, because this dialog needs the input
        // field and button row.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
        builder.setView(contentView);
        // Created before the listeners so both buttons can dismiss this same instance.
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvTitle.setText("修改总价");
        final EditText etRemark = (EditText) contentView.findViewById(R.id.etRemark);
        etRemark.setVisibility(View.VISIBLE);
        etRemark.setHint("请输入修改的总价");
        LinearLayout line = (LinearLayout) contentView.findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etRemark.getText().toString().trim();
                // The request starts first; the dialog closes at once, whatever the outcome.
                ReviseMoney(orderId, text);
                alertDialog.dismiss();
            }
        });
        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
