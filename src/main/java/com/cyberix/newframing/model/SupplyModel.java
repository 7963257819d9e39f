/*
 * Holds one entry's public String fields and imgPaths, plus height, an int that stays 0 until a
 * caller sets it.
 */
package com.cyberix.newframing.model;

public class SupplyModel {

    public String title;

    public String producebuyId;

    public String time;

    public String typeName;

    public String describe;

    public String phone;

    public String[] imgPaths;

    public String price;

    public String unit;

    public String orgName;

    public String address;

    public int height;
}
