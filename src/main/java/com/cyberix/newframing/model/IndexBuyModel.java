/*
 * Holds an entry's id, message and type.
 */
package com.cyberix.newframing.model;

public class IndexBuyModel {
    public String buyId;
    public String msg;
    public String type;
}
