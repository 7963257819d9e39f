/*
 * Holds one circle post with its media arrays and counters.
 */
package com.cyberix.newframing.model;

public class ListCircleModel {
    public String message;
    public String userName;
    public String time;
    /**
     * There are four separate path arrays, and this class enforces no link between their lengths.
     */
    public String[] soundpaths;
    public String[] roundpaths;
    public String[] imgpaths2;
    public String[] imgpaths;
    public String sumreply;
    public String shortName;
    public String userId;
    public String circleId;
    public String headImg;
    /**
     * The like and collect flags and counts are Strings, not booleans or ints, so callers must
     * compare or parse them.
     */
    public String boolclicklike;
    public String sumclicklike;
    public String boolcollect;
    public String sumcollect;
    public String sumshare;
}
