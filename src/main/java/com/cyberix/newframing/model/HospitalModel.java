/*
 * Holds a hospital's id, name, image, address and level.
 */
package com.cyberix.newframing.model;

public class HospitalModel {
    public String org_id;
    public String org_name;
    public String img;
    public String address;
    public String level;
}
