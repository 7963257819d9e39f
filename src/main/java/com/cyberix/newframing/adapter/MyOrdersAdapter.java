/*
 * Drives a two-level ExpandableListView of the user's orders: each group row is one order with
 * shop name and status, and each child row is one item of that order. The last child of a group
 * also carries the order totals and an action button. Children are found by looking up the group's
 * order id in the children map. Group status text is replaced for credit orders by a
 * pending-review or refused label. The action button either opens another screen through the
 * context or posts a message to the Handler supplied by the owner.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.LookAssessActivity;
import com.cyberix.newframing.actys.MobileCashierActivity;
import com.cyberix.newframing.actys.PubAssessActivity;
import com.cyberix.newframing.model.UserOrdersModel;

import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class MyOrdersAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<UserOrdersModel> group;
    /**
     * Keyed by UserOrdersModel.getOrderId(); every order id in the group list needs an entry,
     * since getChildrenCount and getChild call size() or get() on the looked-up list and a missing
     * key makes that list null.
     */
    private Map<String, List<UserOrdersModel.OrdersModel>> children;
    /**
     * The shared loader singleton and the display options are fetched once here and reused for
     * every child image.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Receives a message with what 0 and the order id as obj when the confirm-receipt button is
     * tapped; what happens next is up to the owner's handler.
     */
    private Handler handle;

    public MyOrdersAdapter(List<UserOrdersModel> group, Map<String, List<UserOrdersModel.OrdersModel>> children, Context context, Handler handle) {
        super();
        this.group = group; // 用于存放一级列表数据
        this.children = children; // 用于存放对应每个一级列表的二级列表数据
        this.context = context;
        this.handle = handle;
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    /**
     * Holders are cached in each row's tag so findViewById runs only when a row is first inflated.
     */
    private class GroupHolder {
        TextView tvOrgName; // 商家名称
        TextView tvState; // 订单状态
    }

    private class ChildHolder {
        ImageView ivImg; // 物品头图
        TextView tvProduceName; // 物品名称
        TextView tvSpecName; //物品规格
        TextView tvPrice; // 物品价格
        TextView tvCount; // 数量

        TextView tvPayMode; // 付款方式
        TextView tvShipMode; // 送货方式

        LinearLayout linLast; //最后一项父控件
        TextView tvTotalShop; // 最后一项商品件数
        TextView tvTotalPrice; // 最后一项总价
        TextView tvPay; // 最后一项操作按钮
    }

    // 返回二级列表中的一级每一项的数量
    @Override
    public int getGroupCount() {
        return group.size();
    }

    // 返回每一个一级项目中子列表的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        String orderId = group.get(groupPosition).getOrderId();
        return children.get(orderId).size();
    }

    // 一级项目数据
    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    // 二级项目数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String orderId = group.get(groupPosition).getOrderId();
        return children.get(orderId).get(childPosition);
    }

    /**
     * Both ids are a constant 0 and hasStableIds returns false, so the list cannot use ids to
     * track rows across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 填充数据到外层元素（一级项目）
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.myorders_list_group, null);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        UserOrdersModel groupModel = (UserOrdersModel) getGroup(groupPosition);
        if (groupModel != null) {
            holder.tvOrgName.setText(groupModel.getOrgName()); // 设置商家名称
            String state = groupModel.getState(); // 设置商品交易状态
            String isCredit = groupModel.getIsCredit();
            String createState = groupModel.getCreateState();
            // 赊账审核状态 0待审核 2未同意
            if ("1".equals(isCredit)) {
                if ("0".equals(createState)) {
                    state = "待审核";
                } else if ("2".equals(createState)) {
                    state = "未同意赊账";
                }
            }
            //交易成功另做处理
            if ("交易成功".equals(state)) {
                holder.tvState.setTextColor(Color.parseColor("#1E9BFF"));
            } else {
                holder.tvState.setTextColor(Color.parseColor("#ff7f50"));
            }
            holder.tvState.setText(state);
        }
        return convertView;
    }

    /**
     * 填充数据到子元素（二级项目）
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = View.inflate(context, R.layout.myorders_list_child, null);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.tvProduceName = (TextView) convertView.findViewById(R.id.tvProduceName);
            holder.tvSpecName = (TextView) convertView.findViewById(R.id.tvSpecName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);

            holder.tvPayMode = (TextView) convertView.findViewById(R.id.tvPayMode);
            holder.tvShipMode = (TextView) convertView.findViewById(R.id.tvShipMode);
            holder.tvTotalShop = (TextView) convertView.findViewById(R.id.tvTotalShop);
            holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tvTotalPrice);
            holder.tvPay = (TextView) convertView.findViewById(R.id.tvPay);
            holder.linLast = (LinearLayout) convertView.findViewById(R.id.linLast);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        UserOrdersModel.OrdersModel childModel = (UserOrdersModel.OrdersModel) getChild(groupPosition, childPosition);
        if (childModel != null) {
            if ("".equals(childModel.getImgPath())) {
                imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivImg, options);
            } else {
                imageLoader.displayImage(childModel.getImgPath(), holder.ivImg, options);
            }
            holder.tvProduceName.setText(childModel.getProductName());  // 物品名称
            holder.tvSpecName.setText(childModel.getSpecName()); // 物品规格
            holder.tvPrice.setText("￥" + childModel.getUnitPrice());  // 单价
            holder.tvCount.setText("x" + childModel.getSumorder()); // 数量

            // Payment and shipping labels come from the parent order, so every child of one order
            // shows the same values. A credit order ("1") shows the credit label whatever payMode
            // is; otherwise only payMode "1" is online and any other value, null included, is
            // offline. Likewise only shipingMode "1" means home delivery.
            String payMode = group.get(groupPosition).getPayMode();
            String shipingMode = group.get(groupPosition).getShipingMode();
            if ("1".equals(group.get(groupPosition).getIsCredit())) {
                holder.tvPayMode.setText("赊账支付");
            } else {
                if ("1".equals(payMode)) {
                    holder.tvPayMode.setText("线上支付");
                } else {
                    holder.tvPayMode.setText("线下支付");
                }
            }
            if ("1".equals(shipingMode)) {
                holder.tvShipMode.setText("送货上门");
            } else {
                holder.tvShipMode.setText("上门自提");
            }
        }

        // Only the last child shows the totals footer. Because rows are recycled, the else branch
        // hides linLast explicitly so a reused row that once was last stops showing it.
        if (isLastChild) {
            final String orderId = group.get(groupPosition).getOrderId(); // 订单ID
            final String price = group.get(groupPosition).getOrderTotal(); // 最后状态显示总价
            String createState = group.get(groupPosition).getCreateState();
            String state = group.get(groupPosition).getState(); // 交易状态
            String payMode = group.get(groupPosition).getPayMode();
            String isCredit = group.get(groupPosition).getIsCredit();
            holder.linLast.setVisibility(View.VISIBLE);
            holder.tvTotalPrice.setText("合计:￥" + price); // 总价
            holder.tvTotalShop.setText("共" + group.get(groupPosition).getOrderCount() + "件商品"); // 件数
            // createState "2" hides the button whatever the state. Otherwise the state text picks
            // an action and stores its code 0 to 3 in the button's tag for the listener; an unpaid
            // order that is offline (payMode "2") or on credit gets no pay button. state must not
            // be null here, as equals is called on it. Example: state "待收货" sets tag 1, so a tap
            // posts to the handler.
            if ("2".equals(createState)) {
                holder.tvPay.setVisibility(View.GONE);
            } else {
                if (state.equals("待付款")) {
                    if ("2".equals(payMode) || "1".equals(isCredit)) {
                        holder.tvPay.setVisibility(View.GONE);
                    } else {
                        holder.tvPay.setVisibility(View.VISIBLE);
                        holder.tvPay.setText("去付款");
                        holder.tvPay.setTag(0);
                    }
                } else if (state.equals("待收货")) { // 0去支付 1 确认收货 2 立即评价 3 查看评价 其他为空
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.tvPay.setText("确认收货");
                    holder.tvPay.setTag(1);
                } else if (state.equals("待评价")) {
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.tvPay.setText("立即评价");
                    holder.tvPay.setTag(2);
                } else if (state.equals("交易成功")) {
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.tvPay.setText("查看评价");
                    holder.tvPay.setTag(3);
                } else {
                    holder.tvPay.setVisibility(View.GONE);
                }
            }
            // A new listener is set each time a last child is bound; it captures this order's
            // orderId and price, so a recycled button acts on the order it currently shows. The
            // action is read back from the tag at click time, and every visible branch above sets
            // that tag.
            holder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 0 opens the cashier screen with the order id and the total price as
                    // extras.
                    if (Integer.parseInt(String.valueOf(v.getTag())) == 0) { // 去支付
                        Intent intentCashier = new Intent(context, MobileCashierActivity.class);
                        intentCashier.putExtra("orderId", orderId);
                        intentCashier.putExtra("price", price);
                        context.startActivity(intentCashier);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 1) { // 确认收货
                        Message msg = handle.obtainMessage();
                        msg.what = 0;
                        msg.obj = orderId;
                        handle.sendMessage(msg);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 2) { // 立即评价
                        Intent intent = new Intent(context, PubAssessActivity.class);
                        intent.putExtra("orderId", orderId);
                        context.startActivity(intent);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 3) { // 查看评价
                        Intent intent = new Intent(context, LookAssessActivity.class);
                        intent.putExtra("orderId", orderId);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.linLast.setVisibility(View.GONE);
        }
        return convertView;
    }

    // 指定二级列表中的单个项目是否可以点击
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
