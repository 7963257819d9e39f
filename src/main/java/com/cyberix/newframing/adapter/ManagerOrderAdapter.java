/*
 * Feeds an expandable list in which each group row is one order, showing the buyer name and a
 * coloured state text, and each child row is one line item of that order. Items come from the
 * children map under the group's orderId. The last child of a group also shows the order totals
 * and up to two action buttons, chosen from the order's credit, state, payment and order-type
 * fields. Button taps become Messages on the Handler given to the constructor, with the action
 * code in what and the orderId in obj; the view-review action instead starts LookAssessActivity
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

/**
 * 功能：管理员  订单列表适配器
 */
public class ManagerOrderAdapter extends BaseExpandableListAdapter {
    private List<OrgOrderModel> group;
    /**
     * Line items keyed by orderId; it must hold a list for every orderId in group, or the count
     * and child lookups below have nothing to size or index.
     */
    private Map<String, List<OrgOrderModel.OrdersModel>> children;
    private Context context;
    /**
     * Receives the action Messages built in the button listeners; codes 0 to 3 are set in what.
     */
    private Handler handle;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ManagerOrderAdapter(List<OrgOrderModel> group,
                               Map<String, List<OrgOrderModel.OrdersModel>> children, Context context, Handler handle) {
        this.group = group;
        this.children = children;
        this.context = context;
        this.handle = handle;
        //初始化ImageLoader
        imageLoader = ImageLoader.getInstance();
        // Each image load in this adapter uses these options, whose placeholder is
        // img_camera_no_pictures.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String orderId = group.get(groupPosition).orderId;
        // Looks the order's line items up by its orderId, so group and children must be kept in
        // step by whoever fills them.
        return children.get(orderId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(group.get(groupPosition).orderId).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so the list view cannot track rows by id across
        // data changes.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // Inflates and caches the two text views only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.myorders_list_group, null);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        OrgOrderModel orgOrder = (OrgOrderModel) getGroup(groupPosition);
        if (orgOrder != null) {
            String state = orgOrder.state;
            holder.tvOrgName.setText(orgOrder.userName);
            // Only the exact text 交易成功 turns the state blue; every other value, null included, is
            // shown orange.
            if ("交易成功".equals(state)) {
                holder.tvState.setTextColor(Color.parseColor("#1E9BFF"));
            } else {
                holder.tvState.setTextColor(Color.parseColor("#ff7f50"));
            }
            holder.tvState.setText(state);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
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
        OrgOrderModel.OrdersModel child = (OrgOrderModel.OrdersModel) getChild(groupPosition, childPosition);
        if (child != null) {
            if ("".equals(child.imgPath)) {
                imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivImg, options);
            } else {
                imageLoader.displayImage(child.imgPath, holder.ivImg, options);
            }
            holder.tvProduceName.setText(child.productName);
            holder.tvSpecName.setText(child.specName);
            holder.tvPrice.setText("￥" + child.unitPrice);
            holder.tvCount.setText("x" + child.sumorder);

            // Payment and shipping come from the order, not the item, so every child of one order
            // repeats the same two labels.
            String payMode = group.get(groupPosition).payMode;
            String shipingMode = group.get(groupPosition).shipingMode;

            // The credit flag wins over payMode: isCredit "1" with payMode "1" still shows 赊账支付.
            // With isCredit "0", payMode "1" gives 线上支付 and any other payMode, such as "2", gives
            // 线下支付.
            if ("1".equals(group.get(groupPosition).isCredit)) {
                holder.tvPayMode.setText("赊账支付");
            } else if ("1".equals(payMode)) {
                holder.tvPayMode.setText("线上支付");
            } else {
                holder.tvPayMode.setText("线下支付");
            }

            // Only "1" means delivery; any other value, null included, shows self pickup.
            if ("1".equals(shipingMode)) {
                holder.tvShipMode.setText("送货上门");
            } else {
                holder.tvShipMode.setText("上门自提");
            }
        }

        // Only the last child of an order carries the footer with totals and buttons. Rows are
        // recycled, so the else branch must hide the footer on every other child.
        if (isLastChild) {
            final String orderId = group.get(groupPosition).orderId;
            String orderTotal = group.get(groupPosition).orderTotal;
            String state = group.get(groupPosition).state;//订单状态
            String createState = group.get(groupPosition).createState;//默认1否，2放弃，0是
            String isCredit = group.get(groupPosition).isCredit;//是否赊账下单，1是
            String payMode = group.get(groupPosition).payMode;//1线上支付，2线下支付
            String orderType = group.get(groupPosition).orderType;//0赊账下单，1已付款下单，2线下支付

            // Set visible explicitly because a recycled row may arrive with the footer hidden.
            holder.linLast.setVisibility(View.VISIBLE);
            holder.tvTotalPrice.setText("合计:￥" + orderTotal);
            holder.tvTotalShop.setText("共" + group.get(groupPosition).orderCount + "件商品");
            //状态按钮控制：
            if ("1".equals(isCredit)) {//赊账(createState,0同意下单加个提示，1默认大家都没操作过下单;2是拒绝赊账)
                // createState "0" shows both buttons with tag 0; the listeners tell them apart by
                // arg1, 1 for accept and 2 for refuse.
                if ("0".equals(createState)) {//管理员：确定赊账(0同意)，拒绝赊账(0不同意)
                    holder.tvRefuse.setText("拒绝赊账");
                    holder.tvAccept.setText("同意赊账");
                    holder.tvRefuse.setTag(0);
                    holder.tvAccept.setTag(0);
                    holder.tvRefuse.setVisibility(View.VISIBLE);
                    holder.tvAccept.setVisibility(View.VISIBLE);
                } else if ("2".equals(createState)) {//拒绝赊账
                    holder.tvRefuse.setVisibility(View.GONE);
                    holder.tvAccept.setVisibility(View.GONE);
                } else {
                    // A pending-payment order never shows refuse. For example payMode "1" with
                    // orderType "0" gives 修改总价 with tag 2, while orderType "1" hides the accept
                    // button.
                    if ("待付款".equals(state)) {
                        holder.tvRefuse.setVisibility(View.GONE);
                        if ("2".equals(payMode)) {//2线下支付
                            holder.tvAccept.setVisibility(View.VISIBLE);
                            holder.tvAccept.setText("同意线下");
                            holder.tvAccept.setTag(1);
                        } else {//1其他支付方式
                            if ("1".equals(orderType))//1默认已付款
                            {
                                holder.tvAccept.setVisibility(View.GONE);//0赊账下单才有修改总价
                            } else {
                                holder.tvAccept.setVisibility(View.VISIBLE);//0赊账下单才有修改总价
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
                // Non-credit orders are routed by state alone, with the same outcomes as the
                // credit branch above.
                if ("待付款".equals(state)) {
                    holder.tvRefuse.setVisibility(View.GONE);
                    if ("2".equals(payMode)) {//2线下支付
                        holder.tvAccept.setVisibility(View.VISIBLE);
                        holder.tvAccept.setText("同意线下");
                        holder.tvAccept.setTag(1);
                    } else {//1其他支付方式
                        if ("1".equals(orderType))//1默认已付款
                        {
                            holder.tvAccept.setVisibility(View.GONE);//0赊账下单才有修改总价
                        } else {
                            holder.tvAccept.setVisibility(View.VISIBLE);//0赊账下单才有修改总价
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

            // A new listener is set on each bind, capturing this order's orderId, so a tap on a
            // recycled row always refers to the order now shown. The Integer tag becomes a string
            // through String.valueOf and is parsed back to an int.
            holder.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 0 is the credit decision: what 0 with arg1 1 means agree.
                    if (Integer.parseInt(String.valueOf(v.getTag())) == 0) {
                        Message m = handle.obtainMessage();
                        m.what = 0;
                        m.obj = orderId;
                        m.arg1 = 1;
                        handle.sendMessage(m);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 1) {
                        Message m = handle.obtainMessage();
                        m.what = 1;
                        m.obj = orderId;
                        handle.sendMessage(m);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 2) {
                        Message m = handle.obtainMessage();
                        m.what = 2;
                        m.obj = orderId;
                        handle.sendMessage(m);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 3) {
                        Message m = handle.obtainMessage();
                        m.what = 3;
                        m.obj = orderId;
                        handle.sendMessage(m);
                    } else if (Integer.parseInt(String.valueOf(v.getTag())) == 4) {
                        // Tag 4 bypasses the handler and opens the review screen, passing the
                        // orderId as the "orderId" extra.
                        Intent intent = new Intent(context, LookAssessActivity.class);
                        intent.putExtra("orderId", orderId);
                        context.startActivity(intent);
                    }
                }
            });

            // The refuse button acts only on tag 0, sending what 0 with arg1 2 to mark the credit
            // request as refused.
            holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(String.valueOf(v.getTag())) == 0) {
                        Message m = handle.obtainMessage();
                        m.what = 0;
                        m.obj = orderId;
                        m.arg1 = 2;
                        handle.sendMessage(m);
                    }
                }
            });

        } else {
            // Hides a footer a recycled last-child row may still show.
            holder.linLast.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views so findViewById runs once per inflated row.
     */
    private class GroupHolder {
        TextView tvOrgName, tvState;
    }

    /**
     * Caches every child-row view, footer ones included, so recycled rows skip findViewById.
     */
    private class ChildHolder {
        ImageView ivImg;
        TextView tvProduceName, tvSpecName, tvPrice, tvCount;
        TextView tvPayMode, tvShipMode, tvTotalShop, tvTotalPrice, tvAccept, tvRefuse;
        LinearLayout linLast;
    }
}
