/*
 * Holds one order summary as public String fields plus a list of static nested OrdersModel items;
 * its fields match OrderDetailGoodsModel minus orderNo, comments, receiver, phone and address.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class OrgOrderModel {

    public String orderId;

    public String orgId;

    public String orgName;

    public String userId;

    public String userName;

    public String orderType;

    public String shipingMode;

    public String payMode;

    public String shipingState;

    public String isCredit;

    public String orderCount;

    public String orderTotal;

    public String orderTime;

    public String createState;

    public String state;

    public List<OrdersModel> orderGoods;

    /**
     * Static nested, so items can be built without an order; despite identical fields it is a
     * distinct type from OrderDetailGoodsModel.GoodsModel, so lists of one cannot be assigned to
     * the other.
     */
    public static class OrdersModel {
        public String sumorder;

        public String imgPath;

        public String productForm;

        public String productId;

        public String productName;

        public String unitPrice;

        public String specId;

        public String specName;
    }
}
