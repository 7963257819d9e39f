/*
 * Pairs a departmentId with a departmentName as public Strings.
 */
package com.cyberix.newframing.model;

public class OrgDepartModel {

    public String departmentId;
    public String departmentName;

}
