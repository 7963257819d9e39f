/*
 * Holds one entry's text fields plus localImg, an int that stays 0 until set.
 */
package com.cyberix.newframing.model;

public class MainIconModel {


    public String name;
    public String img;
    public String action;
    public String type;
    public String url;
    public String count;
    public int localImg;
}
