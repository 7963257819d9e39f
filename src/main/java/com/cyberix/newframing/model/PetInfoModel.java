/*
 * Holds one record's public String fields with snake_case names and implements Serializable for
 * Java serialization; weight and birthday are text, so callers parse them before use.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;


public class PetInfoModel implements Serializable{

    public String petuser_id;

    public String sterilisation;

    public String weight;

    public String pet_id;

    public String img;

    public String type_id;

    public String num;

    public String type_name;

    public String birthday;

    public String sex;

    public String area_code;

    public String no;

    public String state;

    public String name;

}
