/*
 * Holds an applicant's id, name, head image and department.
 */
package com.cyberix.newframing.model;

public class ListApplyModel {
    public String userId;
    public String userName;
    public String headImg;
    public String departmentName;
}
