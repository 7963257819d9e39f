/*
 * Holds one row of public String fields; price and updown are text, not numbers.
 */
package com.cyberix.newframing.model;

public class MarketModel {

  public String id;

  public String name;

  public String updown;

  public String price;

  public String area;

  public String unit;

  public String time;
}
