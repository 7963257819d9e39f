/*
 * Holds one item's public String fields, with disLevel kept as text rather than a number.
 */
package com.cyberix.newframing.model;

public class OrderGoodsAssessModel {

    public String productId;

    public String productForm;

    public String productName;

    public String imgPath;

    public String disLevel;

    public String disContent;

    public String ordergoodsId;
}
