/*
 * Holds one type's String fields, sharing the pet_kind field with PetKindModel; sort is text.
 */
package com.cyberix.newframing.model;


public class PetTypeModel {

    public String pet_type;

    public String sort;

    public String type_name;

    public String pet_kind;

    public String state;
}
