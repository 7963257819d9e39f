/*
 * Groups ten public String fields and one String array, img, with no methods; every field,
 * including the array, stays null until it is assigned.
 */
package com.cyberix.newframing.model;

public class ZFServiceModel {

    public String title;
    public String typeName;
    public String createtime;
    public String supplyId;
    public String state;
    public String isFollow;
    public String areaName;
    public String orgId;
    public String[] img;
    public String orgType;
    public String orgName;

}
