/*
 * Holds an advert's image URL, identifier and link path.
 */
package com.cyberix.newframing.model;

public class ListAdvertModel {
    public String imgUrl;
    public String id;
    public String urlpath;
}
