/*
 * Pairs an imgPath with its description as public String fields.
 */
package com.cyberix.newframing.model;

public class OrgImageModel {

    public String imgPath;
    public String description;
}
