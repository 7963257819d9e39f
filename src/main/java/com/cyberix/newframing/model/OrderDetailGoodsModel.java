/*
 * Holds one order's header as public String fields and its line items as a list of the static
 * nested GoodsModel. Header values such as orderCount and orderTotal are text, so callers parse
 * them before arithmetic, and the list is null until assigned.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class OrderDetailGoodsModel {

    public String orderId;

    public String orderNo;

    public String orgId;

    public String orgName;

    public String userId;

    public String userName;

    public String orderType;

    public String shipingMode;

    public String payMode;

    public String shipingState;

    public String isCredit;

    public String comments;

    public String orderCount;

    public String orderTotal;

    public String orderTime;

    public String createState;

    public String receiver;

    public String phone;

    public String address;

    public String state;

    public List<GoodsModel> orderGoods;

    /**
     * Static, so line items can be created without an order instance; it has the same fields as
     * OrgOrderModel.OrdersModel but is a separate type.
     */
    public static class GoodsModel {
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
