/*
 * Holds one message entry along with a notice id and a read flag.
 */
package com.cyberix.newframing.model;

public class ListMsgModel {
    public String messageId;
    public String title;
    public String businessId;
    public String content;
    public String time;
    /**
     * isRead is a String rather than a boolean.
     */
    public String isRead;
    public String noticeId;
}
