/*
 * Holds one record with address, time, count and a further String field.
 */
package com.cyberix.newframing.model;

public class HarmlessModel {
    public String harmlessAddress;
    public String createTime;
    public String num;
    public String antiepidemic;
}
