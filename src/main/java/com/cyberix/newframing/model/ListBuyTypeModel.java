/*
 * Holds a buy category's image path, name and id.
 */
package com.cyberix.newframing.model;

public class ListBuyTypeModel {
    public String imgPath;
    public String typeName;
    public String typeId;
}
