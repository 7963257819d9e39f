/*
 * Holds seven public String fields; lon and lat are text, so callers parse them first.
 */
package com.cyberix.newframing.model;

public class WeatherMapModel {

    public String lon;

    public String lat;

    public String wIN_D_Avg_10mi;

    public String wIN_S_Avg_10mi;

    public String pRE_1h;

    public String tEM;

    public String station_Name;
}
