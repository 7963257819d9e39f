/*
 * Read-only holder for one entry of the user's order list and, nested, each product line of that
 * order. Fields are public and have getters but no setters, so values get in only by writing the
 * fields; unlike UserCarModel, neither class is Serializable.
 */
package com.cyberix.newframing.model;

import java.util.List;

/**
 * 我的订单中的一个订单及其商品。金额、数量是文本。
 */
public class UserOrdersModel {

    public String orderId;
    public String orgName;
    public String payMode;
    public String shipingMode;
    /**
     * Text, not a boolean; compare its string value.
     */
    public String isCredit;
    public String orderCount;
    public String orderTotal;
    public String createState;
    public String state;
    /**
     * Null until filled; getOrderGoods hands back this same list.
     */
    public List<OrdersModel> orderGoods;

    public String getOrderId() {
        return orderId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getShipingMode() {
        return shipingMode;
    }

    public String getIsCredit() {
        return isCredit;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getCreateState() {
        return createState;
    }

    public String getState() {
        return state;
    }

    public List<OrdersModel> getOrderGoods() {
        return orderGoods;
    }

    /**
     * 订单中的一件商品。
     */
    public static class OrdersModel {
        public String imgPath;
        public String productName;
        public String specName;
        public String unitPrice;
        /**
         * Per-line text like unitPrice; nothing here relates it to orderCount or orderTotal.
         */
        public String sumorder;

        public String getImgPath() {
            return imgPath;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpecName() {
            return specName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getSumorder() {
            return sumorder;
        }
    }
}
