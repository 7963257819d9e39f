/*
 * Holds text fields and two String arrays for one record, with no behaviour; every field is public
 * and starts null until a caller assigns it.
 */
package com.cyberix.newframing.model;

public class LoadBuyDetailModel {

    public String producebuyId;

    public String title;


    public String typeName;

    public String time;

    public String address;

    public String describe;

    /**
     * Kept as text, so it must be parsed before any arithmetic.
     */
    public String number;

    public String unit;

    public String headImg;

    public String realName;

    public String phone;

    public String orgName;

    public String[] imgPaths;

    public String[] roundPaths;

    public String userId;
}
