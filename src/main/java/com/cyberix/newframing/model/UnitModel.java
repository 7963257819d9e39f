/*
 * Holds a single public String name and nothing else.
 */
package com.cyberix.newframing.model;

public class UnitModel {

    public String name;
}
