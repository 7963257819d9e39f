/*
 * Holds one option's public String fields; the prices and stockCount are text, not numbers.
 */
package com.cyberix.newframing.model;

public class SpecModel {
  public String name;

  public String specpriceId;

  public String marketPrice;

  public String stockCount;

  public String price;
}
