/*
 * Holds four public String fields; isAnswer is text, not a boolean.
 */
package com.cyberix.newframing.model;

public class PageExamineModel {

    public String examineId;

    public String title;

    public String endtime;

    public String isAnswer;
}
