/*
 * Holds one inquiry record with snake_case String fields.
 */
package com.cyberix.newframing.model;

public class InquiryModel {
    public String inquiry_id;
    public String pet_id;
    public String user_id;
    public String img;
    public String name;
    public String inquiry_type;
    public String describes;
    /**
     * The inquiry time and state are Strings and are not parsed here.
     */
    public String inquiry_time;
    public String state;
}
