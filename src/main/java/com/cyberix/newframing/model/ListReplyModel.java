/*
 * Holds one reply with author details, like count and delete flag.
 */
package com.cyberix.newframing.model;

public class ListReplyModel {
    public String replyId;
    public String isDel;
    public String headImg;
    public String sumclicklike;
    public String userName;
    public String time;
    /**
     * The content field is spelled contant.
     */
    public String contant;
    public String userId;
}
