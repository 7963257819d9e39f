package com.cyberix.newframing.model;

/**
 * Holds an expert's profile and counters for display.
 */
public class ExpertModel {
    public String describes;
    public String doctor_name;
    public String img;
    public String level_name;
    public String experience;
    public String type_name;
    public String org_name;
    /**
     * Counts and percentages are held as Strings and are not parsed here.
     */
    public String recordCount;
    public String goodPercent;
    public String doctorIM;
    public String markString;
}
