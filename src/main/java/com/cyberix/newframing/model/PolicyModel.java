/*
 * Holds four public String fields, with both times kept as text rather than dates.
 */
package com.cyberix.newframing.model;

public class PolicyModel {

    public String policyNo;

    public String insurancetypeName;

    public String startTimeStr;

    public String endTimeStr;

}
