/*
 * Holds one point's public String fields; latitude and longitude are text, so callers parse them
 * before numeric use.
 */
package com.cyberix.newframing.model;

public class OrgMapModel {

    public String id;

    public String title;

    public String address;

    public String type;

    public String stockId;

    public String latitude;

    public String longitude;

    public String userName;

    public String phone;

    public String areaName;

    public String orgName;

    public String count;
}
