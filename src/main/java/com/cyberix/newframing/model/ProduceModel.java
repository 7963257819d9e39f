/*
 * Holds one item's public String fields plus an imgPaths array, with no behaviour; prices and
 * counts are text, so comparing highPrice with lowPrice needs parsing first, since "9" sorts after
 * "10" as text.
 */
package com.cyberix.newframing.model;

public class ProduceModel {

    public String title;
    public String lowPrice;
    public String userId;
    public String userName;
    public String orgId;
    public String orgName;
    public String siteName;
    public String areaName;
    public String viewCount;
    public String collectCount;
    public String sellCount;
    public String subtitle;
    public String[] imgPaths;
    public String highMarketprice;
    public String lowMarketprice;
    public String highPrice;
}
