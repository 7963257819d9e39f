/*
 * Holds four public String fields for one entry, with no methods.
 */
package com.cyberix.newframing.model;

public class MyRepeatModel {

    public String supplyId;

    public String time;

    public String title;

    public String record;
}
