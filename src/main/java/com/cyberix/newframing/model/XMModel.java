/*
 * Holds one record of thirty text fields, each reached through a plain getter and setter pair with
 * no checks or conversion. Every value is kept as a String, including latitude and longitude, so
 * any parsing into numbers is left to callers. A new instance starts with every field null, and a
 * getter returns null until its setter has been called. Setters store the reference they are given
 * as is, so null and empty strings are accepted and a later call replaces an earlier one.
 */
package com.cyberix.newframing.model;

/**
 * No constructor is declared, so only the implicit no-argument one exists and an instance is
 * filled one field at a time through the setters.
 */
public class XMModel {

    /**
     * A lower-case a followed by a capital S gives the accessors getAState and setAState. A
     * JavaBeans introspector derives the property name AState from them, while a tool that reads
     * fields directly sees aState.
     */
    private String aState;
    private String address;
    private String biogasU;
    private String clean;
    private String epidemic;
    private String fecesU;
    private String img;
    /**
     * Like its neighbour longitude, this is stored as text with no range or format check, so any
     * string, including an empty one, is kept.
     */
    private String latitude;
    private String license;
    private String liveStock;
    private String longitude;
    private String mainTypeName;
    private String mobile;
    private String monitor;
    private String name;
    private String nfmzStock;
    private String organizationId;
    private String organizationName;
    private String outStock;
    private String person;
    /**
     * Same naming pattern as aState: the accessors getRState and setRState give the property name
     * RState to an introspector, while the field itself is rState.
     */
    private String rState;
    private String sewage;
    private String sewageU;
    private String sfz;
    private String socialCode;
    private String stockCode;
    private String stockId;
    private String stockTypeId;
    private String stockTypeName;
    private String feed;

    /**
     * Returns null if setAState has never been called on this instance.
     */
    public String getAState() {
        return aState;
    }

    /**
     * No validation is done, so this accepts null and overwrites any earlier value.
     */
    public void setAState(String aState) {
        this.aState = aState;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBiogasU() {
        return biogasU;
    }

    public void setBiogasU(String biogasU) {
        this.biogasU = biogasU;
    }

    public String getClean() {
        return clean;
    }

    public void setClean(String clean) {
        this.clean = clean;
    }

    public String getEpidemic() {
        return epidemic;
    }

    public void setEpidemic(String epidemic) {
        this.epidemic = epidemic;
    }

    public String getFecesU() {
        return fecesU;
    }

    public void setFecesU(String fecesU) {
        this.fecesU = fecesU;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLiveStock() {
        return liveStock;
    }

    public void setLiveStock(String liveStock) {
        this.liveStock = liveStock;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMainTypeName() {
        return mainTypeName;
    }

    public void setMainTypeName(String mainTypeName) {
        this.mainTypeName = mainTypeName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNfmzStock() {
        return nfmzStock;
    }

    public void setNfmzStock(String nfmzStock) {
        this.nfmzStock = nfmzStock;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOutStock() {
        return outStock;
    }

    public void setOutStock(String outStock) {
        this.outStock = outStock;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    /**
     * Returns null until setRState has been called.
     */
    public String getRState() {
        return rState;
    }

    public void setRState(String rState) {
        this.rState = rState;
    }

    public String getSewage() {
        return sewage;
    }

    public void setSewage(String sewage) {
        this.sewage = sewage;
    }

    public String getSewageU() {
        return sewageU;
    }

    public void setSewageU(String sewageU) {
        this.sewageU = sewageU;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getSocialCode() {
        return socialCode;
    }

    public void setSocialCode(String socialCode) {
        this.socialCode = socialCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockTypeId() {
        return stockTypeId;
    }

    public void setStockTypeId(String stockTypeId) {
        this.stockTypeId = stockTypeId;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    /**
     * Returns null until setFeed has been called.
     */
    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }
}
