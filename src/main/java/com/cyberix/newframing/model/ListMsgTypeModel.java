/*
 * Holds a message type with its unread count and image.
 */
package com.cyberix.newframing.model;

public class ListMsgTypeModel {
    public String name;
    public String noreads;
    public String txt;
    public String type;
    public String imgurl;
}
