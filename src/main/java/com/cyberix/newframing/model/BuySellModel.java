/*
 * Holds a category's image path, id and name.
 */
package com.cyberix.newframing.model;

public class BuySellModel {
    public String imgPath;
    public String typeId;
    public String typeName;
}
