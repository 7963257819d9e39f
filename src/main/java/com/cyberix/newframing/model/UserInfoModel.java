/*
 * Holds one user's public String fields and a list of inner orgModel entries; the count fields are
 * text.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class UserInfoModel {


  public String countfollow1;

  public String realName;

  public String countmessage;

  public String countfollow;

  public String headImg;

  public String phone;

  public String jobTitle;

  public List<orgModel> orgs;

  /**
   * Inner and non-static: building one needs an enclosing UserInfoModel, as in outer.new
   * orgModel().
   */
  public class orgModel {

    public String organizationId;

    public String type;

    public String organizationName;

    public String departmentName;

    public String xmType;
  }
}
