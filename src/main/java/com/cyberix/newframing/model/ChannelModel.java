/*
 * Holds a channel's id, name, type and parent flag as Strings.
 */
package com.cyberix.newframing.model;

public class ChannelModel {
    public String channelid;

    public String channelname;
    public String isparent;
    public String type;
}
