/*
 * Holds one entry's public String fields and an img array, with no methods; it has the same field
 * set as StatisticsSupplyModel in a different order.
 */
package com.cyberix.newframing.model;

public class StaBeatListModel {


    public String supplyId;

    public String userId;

    public String title;

    public String createtime;

    public String orgType;

    public String typeName;

    public String userName;

    public String headImg;

    public String orgName;

    public String orgId;

    public String[] img;

}
