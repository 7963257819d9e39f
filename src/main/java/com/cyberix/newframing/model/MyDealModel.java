/*
 * Holds one record of public String fields and an img String array, with no behaviour; price and
 * state stay text, so comparisons and arithmetic need parsing by the caller.
 */
package com.cyberix.newframing.model;

public class MyDealModel {

  public String supplyId;

  public String userId;

  public String realName;

  public String orgtype;

  public String headImg;

  public String time;

  public String[] img;

  public String orgName;

  public String orgAddress;

  public String price;

  public String state;

  public String content;

  public String beatDownId;

  public String beatType;

  public String beatUser;


  public String fwassess;

  public String fwlevel;

  public String title;
}
