/*
 * Holds one booking with its organisation and user details.
 */
package com.cyberix.newframing.model;

public class ListBespokeByItemModel {
    public String bespokeId;
    public String orgId;
    public String orgType;
    public String orgName;
    public String userId;
    public String userName;
}
