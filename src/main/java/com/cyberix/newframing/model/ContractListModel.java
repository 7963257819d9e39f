/*
 * Holds one contract entry as public Strings.
 */
package com.cyberix.newframing.model;

public class ContractListModel {
    public String address;
    public String contractArea;
    public String contractNo;
    public String contractor;
    public String endTime;
    public String landId;
    public String operator;
    /**
     * The start and end times are plain Strings, and nothing here parses them.
     */
    public String startTime;
    public String state;
}
