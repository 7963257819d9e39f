/*
 * Holds a type entry with its id, name, level and code.
 */
package com.cyberix.newframing.model;

public class FieldModel {
    public String typeId;
    public String typeName;
    public String typeLevel;
    public String typeCode;
}
