/*
 * Holds a comment's text, author name and time.
 */
package com.cyberix.newframing.model;

public class CommentModel {
    public String comment;
    public String userName;
    public String time;
}
