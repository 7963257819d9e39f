/*
 * Holds an article entry with its title images, title, id and publish time.
 */
package com.cyberix.newframing.model;

public class ListContentModel {
    public String[] titleImg;
    public String title;
    public String articleId;
    public String publishTime;

}
