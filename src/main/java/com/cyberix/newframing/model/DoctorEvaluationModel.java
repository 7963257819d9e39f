/*
 * Holds one evaluation entry with snake_case String fields.
 */
package com.cyberix.newframing.model;

public class DoctorEvaluationModel {
    public String create_time;
    public String user_name;
    public String img;
    public String create_user;
    public String describes;
}
