/*
 * Holds a flat set of public String fields plus one String array, services, with no methods or
 * nesting; values that look numeric are still kept as text.
 */
package com.cyberix.newframing.model;

public class LoadOrgModel {

  public String orgName;

  public String userId;

  public String userName;

  public String logo;

  public String orgAddress;


  public String areaCode;

  public String headImg;

  public String phone;

  public String recordCode;

  public String scale;

  public String kindname;

  public String classify;

  public String sarea;

  public String qjarea;

  public String xmczj;

  public String sjarea;

  public String xjarea;

  public String sc;

  public String oph;

  public String bmycs;

  public String mycs;

  public String dmsgj;

  public String gqcs;

  public String fwcs;

  public String fwzcs;

  public String ddcs;

  public String hgj;

  public String sdcyj;

  public String qtjx;

  public String spsl;

  public String mainProducts;

  public String establishTime;

  public String feature;

  public String introduction;

  /**
   * The only array field; it is null until assigned, so check before iterating.
   */
  public String[] services;

  public String createTime;

  /**
   * Stored as text, so parse it before arithmetic; Integer.parseInt throws NumberFormatException
   * on non-numeric text.
   */
  public String countUser;

}
