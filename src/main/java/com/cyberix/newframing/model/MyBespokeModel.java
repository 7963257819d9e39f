/*
 * Holds three public String fields for one list entry, with no methods.
 */
package com.cyberix.newframing.model;

public class MyBespokeModel {

    public String bespokeId;

    public String title;

    public String orgName;
}
