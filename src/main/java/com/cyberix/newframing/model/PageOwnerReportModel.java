/*
 * Holds five public String fields; compensatemoney stays text, so sums need parsing first.
 */
package com.cyberix.newframing.model;

public class PageOwnerReportModel {

    public String reportNo;

    public String reportTime;

    public String insurancetypeName;

    public String compensatemoney;

    public String billnum;


}
