/*
 * Holds a doctor profile as public String fields with snake_case names.
 */
package com.cyberix.newframing.model;

public class DoctorModel {
    public String doctor_id;
    public String org_id;
    public String area_code;


    public String user_id;
    public String doctor_name;
    public String img;



    public String describes;
    public String experience;
    public String diploma;
    public String work;


    /**
     * type sits beside type_name, and level sits beside level_name, as separate values. Both are
     * Strings, and no field here links one to the other.
     */
    public String type;
    public String org_name;
    public String evaluation;
    public String type_name;

    public String level;
    public String level_name;
    public String phone;


}
