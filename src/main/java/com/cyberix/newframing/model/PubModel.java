/*
 * Holds one entry's public String fields and an img array, with no methods; downCount is text.
 */
package com.cyberix.newframing.model;

public class PubModel {
    public String supplyId;
    public String title;
    public String content;
    public String[] img;
    public String type;
    public String state;
    public String createtime;
    public String downCount;
}
