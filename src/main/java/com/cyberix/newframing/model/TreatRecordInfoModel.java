/*
 * Holds one record's public String fields with no methods or arrays; the times, age and weight are
 * text, so callers must parse them before comparing or computing.
 */
package com.cyberix.newframing.model;

public class TreatRecordInfoModel {


    public String confirmDescribes;

    public String dealTime;

    public String endTime;

    public String userIM;

    public String startTime;

    public String doctorName;

    public String doctorImg;

    public String recordId;

    public String age;

    public String petTypeName;

    public String orgName;

    public String weight;

    public String userName;

    public String userImg;

    public String doctorIM;

    public String doctorId;

    public String sex;

    public String petImg;

    public String illDescribes;

    public String state;

    public String evaluationTime;

    public String evaluationDescribes;

    public String illImg;
}
