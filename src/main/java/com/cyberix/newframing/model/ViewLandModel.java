/*
 * Holds one record's public String fields plus an imgs array and implements Serializable; the
 * areas and contractPrice are text, so callers parse them before arithmetic.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class ViewLandModel implements Serializable {



  public String landId;

  public String contractNo;

  public String state;

  public String startTime;

  public String endTime;

  public String area;

  public String address;

  public String producetype;

  public String producekind;

  public String note;

  public String operator;

  public String contractor;

  public String contractPrice;

  public String contractArea;

  public String realArea;

  public String[] imgs;
}
