/*
 * Plain data holder for one seller's group in the cart and, nested, each line in it: public fields
 * plus getters and setters, with no logic. Both classes implement Serializable, so a group and its
 * item list serialise together only if the list object itself is serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车中一个商家的分组：商家、购物车 id 和其中的商品。isChoosed 和 flag 只在界面上用
 * （选中状态、编辑状态），服务端不返回。
 */
public class UserCarModel implements Serializable {

    public String cartId;
    public String orgId;
    public String orgName;
    /**
     * Public field, also reachable through getItems and setItems; either way the same list is
     * shared, not copied.
     */
    public List<CarModel> items;

    private boolean isChoosed;
    private String flag;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<CarModel> getItems() {
        return items;
    }

    public void setItems(List<CarModel> items) {
        this.items = items;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * 购物车中的一件商品。num、price、stockCount 是文本，使用前再转换。
     */
    public static class CarModel implements Serializable {
        public String cartItemId;
        public String produceId;
        public String produceName;
        public String specId;
        public String specName;
        public String imgPath;
        public String price;
        public String num;
        public String stockCount;

        /**
         * Kept apart from the group's isChoosed; nothing here ties the two, so code that checks or
         * unchecks a group must update its items itself.
         */
        private boolean isChoosed;

        public boolean isChoosed() {
            return isChoosed;
        }

        public void setIsChoosed(boolean isChoosed) {
            this.isChoosed = isChoosed;
        }
    }
}
