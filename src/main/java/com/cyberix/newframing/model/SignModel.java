/*
 * Holds four public String fields; isDeault is text, not a boolean.
 */
package com.cyberix.newframing.model;

public class SignModel {


  public String isDeault;

  public String signNum;

  public String signId;

  public String signUrl;
}
