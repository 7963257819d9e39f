/*
 * Holds one entry's four String fields; count is text, not a number.
 */
package com.cyberix.newframing.model;

public class SearchModel {

  public String title;

  public String keyword;

  public String imgpath;

  public String count;

}
