/*
 * Holds one record entry with operator and supply details.
 */
package com.cyberix.newframing.model;

public class ListRecordModel {
    public String title;
    public String time;
    public String state;
    public String orgname;
    public String userName;
    public String operate;
    public String headImg;
    /**
     * record and operate are plain Strings that sit beside the title and state.
     */
    public String record;
    public String supplyId;
    public String userId;

}
