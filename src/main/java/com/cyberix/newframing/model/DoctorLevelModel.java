/*
 * Holds a level's id, name, state and sort value, all as Strings.
 */
package com.cyberix.newframing.model;

public class DoctorLevelModel {
    public String level_id;
    public String level_name;
    public String state;
    public String sort;
}
