/*
 * Holds one entry's String fields and an imgPaths array that is null until set.
 */
package com.cyberix.newframing.model;

public class MySellModel {

    public String producebuyId;

    public String title;

    public String typeName;

    public String time;

    public String price;

    public String[] imgPaths;
}
