/*
 * Holds one entry's id, title, lowPrice text and an imgPaths array.
 */
package com.cyberix.newframing.model;

public class OwnRecommendModel {

    public String sellId;

    public String title;

    public String lowPrice;

    public String[] imgPaths;
}
