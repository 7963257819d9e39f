/*
 * Holds a notice's title, id, time and read flag.
 */
package com.cyberix.newframing.model;

public class ListNoticeModel {
    public String noticeTitle;
    public String noticeId;
    public String noticeTime;
    public String isRead;
}
