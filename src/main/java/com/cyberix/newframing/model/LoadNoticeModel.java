/*
 * Holds one notice's text fields and two lists of userInfo entries, all as public fields with no
 * methods. The outer class and the nested userInfo both implement Serializable, so an instance and
 * its list elements can go through Java serialization, provided the List implementations assigned
 * to unread and readend are themselves serializable at runtime.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;
import java.util.List;


public class LoadNoticeModel implements Serializable {
    public List<userInfo> unread;
    public List<userInfo> readend;

    public String noticeTitle;
    public String noticeOrg;
    public String noticeTxt;
    public String isRead;
    public String noticeTime;
    public String[] imgs;
    public String noticeId;

    /**
     * Static nested, so entries can be created and serialized without an enclosing LoadNoticeModel
     * instance.
     */
    public static class userInfo implements Serializable {
        public String userId;
        public String token;
        public String realName;
        public String headImg;
        public String organizationId;
        public String organizationName;
        public String departmentId;
        public String type;
        public String level;
        public String departmentName;
        public String sideId;
        public String areaCode;
        public String phone;
        public String jobTitle;
        public String countFollow;
        public String isFollow;
    }
}
