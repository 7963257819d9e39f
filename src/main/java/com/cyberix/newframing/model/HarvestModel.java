/*
 * Holds one harvest record behind accessors and is Serializable. Unlike most models here, its
 * fields are private and can only be reached through getters and setters. The accessor names
 * capitalize the letter after the prefix, so aOut is read with getAOut and pCount with getPCount.
 * type is the only numeric field. Every other value, including the count- and money-named ones, is
 * a String that this class never parses or checks.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class HarvestModel implements Serializable{
    private String harvestId;
    private String name;
    private String area;
    private String pCount;
    private String pOut;
    private String sCount;
    private String sMoney;
    private String sOut;
    private String aOut;
    private String profit;
    private String createTime;
    private String orgId;
    /**
     * The only non-String field. It is read and written through getType and setType.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads aOut. The capital A after "get" follows the field name aOut.
     */
    public String getAOut() {
        return aOut;
    }

    public void setAOut(String aOut) {
        this.aOut = aOut;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHarvestId() {
        return harvestId;
    }

    public void setHarvestId(String harvestId) {
        this.harvestId = harvestId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Reads pCount, with the same capital-letter naming as the other short-named fields.
     */
    public String getPCount() {
        return pCount;
    }

    public void setPCount(String pCount) {
        this.pCount = pCount;
    }

    public String getPOut() {
        return pOut;
    }

    public void setPOut(String pOut) {
        this.pOut = pOut;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getSCount() {
        return sCount;
    }

    public void setSCount(String sCount) {
        this.sCount = sCount;
    }

    /**
     * Reads sMoney, which is a String, so callers must parse it before doing any arithmetic.
     */
    public String getSMoney() {
        return sMoney;
    }

    public void setSMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    public String getSOut() {
        return sOut;
    }

    public void setSOut(String sOut) {
        this.sOut = sOut;
    }
}
