/*
 * Holds one kind's String fields; sort is text, so ordering by it is lexical and puts "10" before
 * "9".
 */
package com.cyberix.newframing.model;


public class PetKindModel {

    public String pet_kind;

    public String kind_name;

    public String img1;

    public String img2;

    public String sort;

    public String state;
}
