/*
 * Holds public String fields and an img array, field for field the same as StaBeatListModel, but
 * as a separate type neither can be assigned to the other.
 */
package com.cyberix.newframing.model;


public class StatisticsSupplyModel {


    public String orgId;

    public String createtime;

    public String orgType;

    public String headImg;

    public String userName;

    public String title;

    public String orgName;

    public String userId;

    public String supplyId;

    public String typeName;

    public String[] img;

}
