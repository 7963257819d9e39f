/*
 * Holds a sell category's name, id, code and image path.
 */
package com.cyberix.newframing.model;

public class ListSellTypeModel {
    public String typeName;
    public String typeId;
    public String typeCode;
    public String imgPath;
}
