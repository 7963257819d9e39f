/*
 * Holds one menu entry's image, name, URL and action as public Strings.
 */
package com.cyberix.newframing.model;

public class AppMenuModel {
    public String menuImg;
    public String menuName;
    public String menuUrl;
    public String menuAction;

}
