/*
 * Holds an expert listing and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class ListExpertModel implements Serializable {
    public String phone;
    public String userId;
    public String intro;
    public String userName;
    public String jobTitle;
    /**
     * fields is a single String rather than a list, so any splitting happens elsewhere.
     */
    public String fields;
    public String jobNumber;
    public String headImg;
}
