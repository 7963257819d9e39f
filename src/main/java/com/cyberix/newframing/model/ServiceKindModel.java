/*
 * Pairs an id with a name as public String fields.
 */
package com.cyberix.newframing.model;

public class ServiceKindModel {


  public String id;

  public String name;
}
