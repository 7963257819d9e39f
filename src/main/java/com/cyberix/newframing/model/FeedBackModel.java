/*
 * Holds a feedback entry and its reply, with times for both.
 */
package com.cyberix.newframing.model;

public class FeedBackModel {
    public String backtime;
    public String replytime;
    public String content;
    public String reply;
}
