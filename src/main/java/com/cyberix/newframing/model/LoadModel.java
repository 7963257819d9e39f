/*
 * Bundles one record's text fields and two String arrays with no behaviour; each field is public
 * and null until set, so readers must null-check the arrays before indexing.
 */
package com.cyberix.newframing.model;

public class LoadModel {


    public String supplyId;

    public String userId;

    public String phone;

    public String userName;

    public String title;

    public String content;

    public String[] img;

    public String createtime;

    public String type;

    public String address;

    public String areaName;

    public String downCount;

    public String headImg;

    public String orgName;

    public String orgType;

    public String orgId;

    public String typeName;

    /**
     * Both isFollow and state are Strings, so any check on them compares text.
     */
    public String isFollow;

    public String state;

    public String[] rounds;
}
