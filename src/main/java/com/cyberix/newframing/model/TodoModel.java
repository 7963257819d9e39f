/*
 * Holds one item's public String fields and an img array; isLower, isReply and state are text, so
 * any check on them compares strings.
 */
package com.cyberix.newframing.model;

public class TodoModel {
    public String penditemId;
    public String createUserId;
    public String feedOrg;
    public String headImg;
    public String supplydemandId;
    public String title;
    public String time;
    public String feedback;
    public String state;
    public String isLower;
    public String isReply;
    public String reply;
    public String[] img;
    public String createUser;
}
