/*
 * Holds a doctor type entry with its kind and sort, all as Strings.
 */
package com.cyberix.newframing.model;

public class DoctorTypeModel {
    public String doctortype_id;
    public String kind;
    public String kind_name;
    public String type_name;
    public String state;
    public String sort;
}
