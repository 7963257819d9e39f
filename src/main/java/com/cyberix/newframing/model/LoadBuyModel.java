/*
 * Holds one record as public String fields plus two String arrays; with no methods, every field
 * stays null until a caller assigns it.
 */
package com.cyberix.newframing.model;

public class LoadBuyModel {

    public String producebuyId;

    public String orgName;

    public String title;

    public String typeName;

    public String time;

    public String address;

    public String describe;

    public String realName;

    public String phone;

    public String[] imgPaths;

    public String[] roundPaths;

    public String userId;
}
