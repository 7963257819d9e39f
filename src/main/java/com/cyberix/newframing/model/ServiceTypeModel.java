/*
 * Holds four public String fields; typeLevel is text, so level comparisons need parsing.
 */
package com.cyberix.newframing.model;

public class ServiceTypeModel {


  public String typeLevel;

  public String typeId;

  public String typeName;

  public String typeCode;
}
