/*
 * Pairs a type name with its id.
 */
package com.cyberix.newframing.model;

public class ListTypeModel {
    public String typeName;
    public String typeId;
}
