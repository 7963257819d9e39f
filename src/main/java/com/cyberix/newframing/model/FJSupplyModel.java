/*
 * Holds a supply point's title, organisation, address and coordinates.
 */
package com.cyberix.newframing.model;

public class FJSupplyModel {
    public String id;
    public String title;
    public String orgName;
    public String address;
    public String longitude;
    public String latitude;
}
