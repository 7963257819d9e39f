/*
 * Holds one entry for display, with an image array and seller details.
 */
package com.cyberix.newframing.model;

public class ListBeatDownModel {
    /**
     * Unlike the other fields, img is an array of Strings and can hold several images.
     */
    public String[] img;
    public String price;
    public String state;
    public String beatType;
    public String content;
    public String orgName;
    /**
     * The people named here (realName, beatUser, userId) are separate fields with no link between
     * them in this class.
     */
    public String realName;
    public String title;
    public String time;
    public String beatDownId;
    public String supplyId;
    public String userId;
    public String beatUser;
    public String orgAddress;
    public String orgtype;
    /**
     * fwlevel and fwassess are Strings with no parsing here.
     */
    public String fwlevel;
    public String fwassess;

}
