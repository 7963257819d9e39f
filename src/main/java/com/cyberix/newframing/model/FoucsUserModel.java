/*
 * Holds a user entry with its push count and follow flag.
 */
package com.cyberix.newframing.model;

public class FoucsUserModel {
    public String userId;
    public String userName;
    public String headImg;
    public String countPush;

    /**
     * isFollow is a String rather than a boolean.
     */
    public String isFollow;
}
