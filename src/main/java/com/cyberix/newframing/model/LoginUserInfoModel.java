/*
 * Holds a set of public String fields with no methods; implementing Serializable lets an instance
 * be written and restored through Java serialization.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class LoginUserInfoModel implements Serializable {


  public String type;
  public String xmType;
  public String level;
  public String areaCode;
  public String areaName;
  public String departmentId;
  public String departmentName;
  public String organizationId;
  public String organizationName;
  public String orgDuty;
}
