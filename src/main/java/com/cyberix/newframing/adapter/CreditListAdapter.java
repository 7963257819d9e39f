/*
 * Shows orders as an expandable list. Each group row is one order, showing the buyer name and a
 * state label, and its children are the order's product lines, looked up in a map keyed by the
 * group's orderId. The last child of each group also shows a footer with the item count, the total
 * and up to two action buttons. The buttons are chosen from the order's isCredit, createState,
 * state, payMode and orderType values. Button taps are posted as Messages to the Handler given to
 * the constructor, carrying the orderId, except the review action, which opens LookAssessActivity
 * directly.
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
import com.cyberix.newframing.model.OrgOrderModel;

import java.util.List;
import java.util.Map;

public class CreditListAdapter extends BaseExpandableListAdapter {
    /**
     * Product lines per order, keyed by OrgOrderModel.orderId. Every group's orderId must have an
     * entry here, because getChildrenCount and getChild read the list without checking for a
     * missing key.
     */
    private Map<String, List<OrgOrderModel.OrdersModel>> children;
    private List<OrgOrderModel> group;
    private Context context;
    /**
     * Receives one Message per footer button tap. The what field selects the action (0 for the
     * credit decision, 1 to 3 for the other actions) and obj holds the orderId.
     */
    private Handler handle;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public CreditListAdapter(List<OrgOrderModel> group, Map<String, List<OrgOrderModel.OrdersModel>> children,
                             Context context,Handler handle) {
        this.group = group;
        this.children = children;
        this.context = context;
        this.handle = handle;
        imageLoader = ImageLoader.getInstance();
        // Options are built once from img_camera_no_pictures and reused for every child image.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    /**
     * The count is the size of the list mapped from the group's orderId, so group and children
     * must be updated together before the list is refreshed.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        String orderId = group.get(groupPosition).orderId;
        return children.get(orderId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String orderId = group.get(groupPosition).orderId;
        return children.get(orderId).get(childPosition);
    }

    /**
     * Every group and child reports id 0, and hasStableIds returns false.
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

    private class GroupHolder {
        TextView tvOrgName;
        TextView tvState;

    }

    /**
     * Reuses convertView through the GroupHolder stored in its tag. The text and the colour are
     * both set on every bind, so a recycled row never keeps the previous order's label.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.myorders_list_group, null);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        OrgOrderModel orgOrderModel = (OrgOrderModel) getGroup(groupPosition);
        if (orgOrderModel != null) {
            String state = orgOrderModel.state;
            String createState = orgOrderModel.createState;
            holder.tvOrgName.setText(orgOrderModel.userName);
            // createState is checked before state, so an order with createState "2" always shows
            // the fixed "未同意赊账" label, whatever its state text is.
            if ("2".equals(createState)) {
                holder.tvState.setTextColor(Color.parseColor("#ff7f50"));
                holder.tvState.setText("未同意赊账");
            } else {
                if ("交易成功".equals(state)) {// 交易成功显示为蓝色
                    holder.tvState.setTextColor(Color.parseColor("#1E9BFF"));
                } else {
                    // The colour is set in this branch too because a recycled row may still carry
                    // the blue from an earlier "交易成功" order.
                    holder.tvState.setTextColor(Color.parseColor("#ff7f50"));
                }
                holder.tvState.setText(state);
            }
        }
        return convertView;
    }

    private class ChildHolder {
        ImageView ivImg;
        TextView tvProduceName;
        TextView tvSpecName;
        TextView tvPrice;
        TextView tvCount;
        TextView tvPayMode;
        TextView tvShipMode;
        TextView tvTotalShop;
        TextView tvTotalPrice;
        TextView tvAccept;
        TextView tvRefuse;
        LinearLayout linLast;
    }

    /**
     * Binds one product line and, when isLastChild is true, the order footer with its buttons. The
     * footer's content and listeners depend only on the parent group.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = View.inflate(context, R.layout.orgorders_list_child, null);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.tvProduceName = (TextView) convertView.findViewById(R.id.tvProduceName);
            holder.tvSpecName = (TextView) convertView.findViewById(R.id.tvSpecName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            holder.tvPayMode = (TextView) convertView.findViewById(R.id.tvPayMode);
            holder.tvShipMode = (TextView) convertView.findViewById(R.id.tvShipMode);
            holder.tvTotalShop = (TextView) convertView.findViewById(R.id.tvTotalShop);
            holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tvTotalPrice);
            holder.tvAccept = (TextView) convertView.findViewById(R.id.tvAccept);
            holder.tvRefuse = (TextView) convertView.findViewById(R.id.tvRefuse);
            holder.linLast = (LinearLayout) convertView.findViewById(R.id.linLast);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Final, although it is only read in the block below.
        final OrgOrderModel.OrdersModel ordersModel = (OrgOrderModel.OrdersModel) getChild(groupPosition, childPosition);
        if (ordersModel != null) {
            if ("".equals(ordersModel.imgPath)) {
                imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivImg, options);
            } else {
                imageLoader.displayImage(ordersModel.imgPath, holder.ivImg, options);
            }
            holder.tvProduceName.setText(ordersModel.productName);
            holder.tvSpecName.setText(ordersModel.specName);
            holder.tvPrice.setText("￥" + ordersModel.unitPrice);
            holder.tvCount.setText("x" + ordersModel.sumorder);
            // The payment and shipping labels come from the parent order, not the child, so every
            // child of a group shows the same pair.
            String payMode = group.get(groupPosition).payMode;
            String shipingMode = group.get(groupPosition).shipingMode;
            // isCredit "1" takes priority over payMode and shows "赊账支付". Otherwise payMode "1"
            // gives "线上支付", and any other value, including null, gives "线下支付".
            if ("1".equals(group.get(groupPosition).isCredit)) {
                holder.tvPayMode.setText("赊账支付");
            } else {
                if ("1".equals(payMode)) {
                    holder.tvPayMode.setText("线上支付");
                } else {
                    holder.tvPayMode.setText("线下支付");
                }
            }
            // shipingMode "1" gives "送货上门"; any other value gives "上门自提".
            if ("1".equals(shipingMode)) {
                holder.tvShipMode.setText("送货上门");
            } else {
                holder.tvShipMode.setText("上门自提");
            }

        }

        // The footer belongs only to the last child of a group, so each expanded order shows one
        // total and one set of buttons.
        if (isLastChild) {
            // Final so the click listeners created below can capture it. Each bind installs new
            // listeners, replacing those left on a recycled view by a different order.
            final String orderId = group.get(groupPosition).orderId;
            String orderTotal = group.get(groupPosition).orderTotal;
            String state = group.get(groupPosition).state;
            String createState = group.get(groupPosition).createState;
            String isCredit = group.get(groupPosition).isCredit;
            String payMode = group.get(groupPosition).payMode;
            String orderType = group.get(groupPosition).orderType;
            holder.linLast.setVisibility(View.VISIBLE);
            holder.tvTotalPrice.setText("合计:￥" + orderTotal);
            // Uses the group's orderCount rather than the number of children.
            holder.tvTotalShop.setText("共" + group.get(groupPosition).orderCount + "件商品");

            // Each branch sets the visibility of both buttons. Where a button is visible, the
            // branch also sets its text and an Integer tag that the click listeners decode: 0 for
            // the credit decision, 1 for "同意线下", 2 for "修改总价", 3 for "确认发货" and 4 for "查看评价".
            if ("1".equals(isCredit)) {// 赊账
                // createState "0" shows both buttons with tag 0. Which button is tapped decides
                // whether the request is agreed or refused.
                if ("0".equals(createState)) {
                    holder.tvRefuse.setText("拒绝赊账");
                    holder.tvAccept.setText("同意赊账");
                    holder.tvRefuse.setTag(0);
                    holder.tvAccept.setTag(0);
                    holder.tvRefuse.setVisibility(View.VISIBLE);
                    holder.tvAccept.setVisibility(View.VISIBLE);
                } else if ("2".equals(createState)) { //拒绝赊账
                    holder.tvRefuse.setVisibility(View.GONE);
                    holder.tvAccept.setVisibility(View.GONE);
                } else {
                    if ("待付款".equals(state)) {
                        holder.tvRefuse.setVisibility(View.GONE);
                        if ("2".equals(payMode)) {
                            holder.tvAccept.setVisibility(View.VISIBLE);
                            holder.tvAccept.setText("同意线下");
                            holder.tvAccept.setTag(1);
                        } else {
                            if ("1".equals(orderType)) {
                                holder.tvAccept.setVisibility(View.GONE);
                            } else {
                                holder.tvAccept.setVisibility(View.VISIBLE);
                                holder.tvAccept.setText("修改总价");
                                holder.tvAccept.setTag(2);
                            }
                        }
                    } else if ("待发货".equals(state)) {
                        holder.tvRefuse.setVisibility(View.GONE);
                        holder.tvAccept.setVisibility(View.VISIBLE);
                        holder.tvAccept.setText("确认发货");
                        holder.tvAccept.setTag(3);
                    } else if ("交易成功".equals(state)) {
                        holder.tvRefuse.setVisibility(View.GONE);
                        holder.tvAccept.setVisibility(View.VISIBLE);
                        holder.tvAccept.setText("查看评价");
                        holder.tvAccept.setTag(4);
                    } else {
                        holder.tvRefuse.setVisibility(View.GONE);
                        holder.tvAccept.setVisibility(View.GONE);
                    }
                }
            } else {
                // For non-credit orders, "待付款" always shows tvAccept: "同意线下" when payMode is "2",
                // otherwise "修改总价".
                if ("待付款".equals(state)) {
                    holder.tvRefuse.setVisibility(View.GONE);
                    holder.tvAccept.setVisibility(View.VISIBLE);
                    if ("2".equals(payMode)) {
                        holder.tvAccept.setText("同意线下");
                        holder.tvAccept.setTag(1);
                    } else {
                        holder.tvAccept.setText("修改总价");
                        holder.tvAccept.setTag(2);
                    }
                } else if ("待发货".equals(state)) {
                    holder.tvRefuse.setVisibility(View.GONE);
                    holder.tvAccept.setVisibility(View.VISIBLE);
                    holder.tvAccept.setText("确认发货");
                    holder.tvAccept.setTag(3);
                } else if ("交易成功".equals(state)) {
                    holder.tvRefuse.setVisibility(View.GONE);
                    holder.tvAccept.setVisibility(View.VISIBLE);
                    holder.tvAccept.setText("查看评价");
                    holder.tvAccept.setTag(4);
                } else {
                    holder.tvRefuse.setVisibility(View.GONE);
                    holder.tvAccept.setVisibility(View.GONE);
                }
            }


            // The listener reads the tag through String.valueOf and Integer.parseInt. Tags 0 to 3
            // post a Message whose what equals the tag and whose obj is this order's orderId. Tag
            // 0 also sets arg1 to 1 to mark agreement.
            holder.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(String.valueOf(v.getTag())) == 0) {//同意赊账
                        Message message = handle.obtainMessage();
                        message.what =0;
                        message.obj =orderId;
                        message.arg1=1;
                        handle.sendMessage(message);
                    }else if (Integer.parseInt(String.valueOf(v.getTag())) == 1) {//同意线下
                        Message message = handle.obtainMessage();
                        message.what =1;
                        message.obj =orderId;
                        handle.sendMessage(message);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 2) { //修改总价
                        Message message = handle.obtainMessage();
                        message.what = 2;
                        message.obj =orderId;
                        handle.sendMessage(message);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 3) {// 确认发货
                        Message message = handle.obtainMessage();
                        message.what = 3;
                        message.obj =orderId;
                        handle.sendMessage(message);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 4) {//查看评价
                        // Tag 4 bypasses the handler and starts LookAssessActivity through the
                        // adapter's context, passing the orderId extra.
                        Intent intent =new Intent(context, LookAssessActivity.class);
                        intent.putExtra("orderId", orderId);
                        context.startActivity(intent);
                    }
                }
            });

            // Acts only on tag 0 and posts what 0 with arg1 2, so the handler tells a refusal from
            // an agreement by arg1 alone.
            holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(String.valueOf(v.getTag())) == 0) {//拒绝赊账
                        Message message = handle.obtainMessage();
                        message.what =0;
                        message.obj =orderId;
                        message.arg1=2;
                        handle.sendMessage(message);

                    }
                }
            });
        }else{
            // Non-last children hide the footer explicitly, since a recycled view may come from a
            // last child where the footer was visible.
            holder.linLast.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
