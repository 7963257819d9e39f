/*
 * Holds seven public String fields for one area row, with no methods.
 */
package com.cyberix.newframing.model;

public class TjsupModel {

    public String areaCode;

    public String time;

    public String areaName;

    public String fwz;

    public String wxy;

    public String wc;

    public String zs;
}
