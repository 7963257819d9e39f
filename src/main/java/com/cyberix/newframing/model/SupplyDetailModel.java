/*
 * Holds one detail record's public String fields plus imgPaths and roundPaths arrays; price and
 * cansellNumber are text, so callers parse them, and both arrays start null.
 */
package com.cyberix.newframing.model;

public class SupplyDetailModel {

    public String producebuyId;

    public String title;

    public String address;

    public String typeName;

    public String describe;

    public String price;

    public String unit;

    public String headImg;

    public String cansellNumber;

    public String realName;

    public String phone;

    public String orgName;

    public String[] imgPaths;

    public String[] roundPaths;

    public String userId;
    public String time;

}
