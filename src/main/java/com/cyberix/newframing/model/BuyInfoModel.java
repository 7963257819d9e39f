/*
 * Holds one buy entry as public String fields, which getBuyInfoList fills with Gson.
 */
package com.cyberix.newframing.model;

/**
 * Each value, including time, is a String.
 */
public class BuyInfoModel {
    public String producebuyId;
    public String title;
    public String time;
    public String describe;
    public String userId;
    public String realName;
    public String orgName;
    public String seektype;
    public String typeName;
    public String address;
}
