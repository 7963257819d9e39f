/*
 * Pairs a kind id with its name.
 */
package com.cyberix.newframing.model;

public class KindModel {
    public String kindId;
    public String kindName;
}
