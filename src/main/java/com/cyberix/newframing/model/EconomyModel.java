/*
 * Holds one target entry with money and timing fields and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class EconomyModel implements Serializable {
    public String targetId;
    public String title;
    public String state;
    /**
     * The amounts are Strings, so any arithmetic on them needs parsing elsewhere.
     */
    public String money;
    public String monthly;
    public String yearly;
    public String createtime;
    public String createorg;
    public String desc;
    public String paymode;


}
