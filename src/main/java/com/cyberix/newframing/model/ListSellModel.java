/*
 * Holds one sell listing with prices, images and spec name.
 */
package com.cyberix.newframing.model;

public class ListSellModel {
    public String title;
    public String lowPrice;
    public String subtitle;
    public String orgName;
    public String sellCount;
    public String orgId;
    public String sellId;
    /**
     * imgPaths is an array, so one listing can carry several images.
     */
    public String[] imgPaths;
    public String specName;

}
