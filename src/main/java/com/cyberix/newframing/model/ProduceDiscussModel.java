/*
 * Holds one entry's four public String fields; disLevel is text, not a number.
 */
package com.cyberix.newframing.model;

public class ProduceDiscussModel {

    public String disLevel;

    public String disTime;

    public String disContent;

    public String userName;

}
