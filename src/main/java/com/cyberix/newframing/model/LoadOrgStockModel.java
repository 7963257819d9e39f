/*
 * Holds one record as private fields, each behind its own getter and setter, unlike the
 * public-field records around it. Setters store the argument as given, with no checks or
 * conversion, and getters return the stored value, so callers may fill and read fields in any
 * order. String fields start null and int fields start 0 until set.
 */
package com.cyberix.newframing.model;

public class LoadOrgStockModel {
    /**
     * Exposed through getAState and setAState; because the two letters after get are capitals,
     * java.beans introspection names this property AState rather than aState.
     */
    private int aState;
    private String mobile;
    private String img;
    private String organizationName;
    private String stockTypeName;
    private String address;
    private String name;
    private String socialCode;
    private String person;
    private String epidemic;
    private String stockTypeId;
    private String stockId;
    private String stockCode;
    /**
     * Coordinates are kept as text; Double.parseDouble turns them into numbers, throwing
     * NumberFormatException on non-numeric text and NullPointerException if the field was never
     * set.
     */
    private String latitude;
    private String longitude;
    /**
     * Kept as text like liveStock, unlike count below, which is an int.
     */
    private String outStock;
    private String liveStock;
    /**
     * The int fields from here through sewage default to 0, so a value never set and a value set
     * to 0 read the same through their getters.
     */
    private int type;
    private int rState;
    private int monitor;
    private int clean;
    private int fecesU;
    private int biogasU;
    private int sewageU;
    private int sewage;
    private String sfz;
    private String publicityCard;
    private String license;
    private String organizationId;
    private String nfmzStock;
    private String mainTypeName;
    /**
     * Also an int defaulting to 0; getCount cannot tell an unset count from a real zero.
     */
    private int count;

    /**
     * Returns the raw int with no mapping; any meaning of particular values lies outside this
     * class.
     */
    public int getAState() {
        return aState;
    }

    /**
     * Accepts any int, including negatives; no range is enforced here.
     */
    public void setAState(int aState) {
        this.aState = aState;
    }
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSocialCode() {
        return socialCode;
    }

    public void setSocialCode(String socialCode) {
        this.socialCode = socialCode;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getEpidemic() {
        return epidemic;
    }

    public void setEpidemic(String epidemic) {
        this.epidemic = epidemic;
    }

    public String getStockTypeId() {
        return stockTypeId;
    }

    public void setStockTypeId(String stockTypeId) {
        this.stockTypeId = stockTypeId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * Returns the text exactly as stored, possibly null, so callers must null-check before
     * parsing.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOutStock() {
        return outStock;
    }

    public void setOutStock(String outStock) {
        this.outStock = outStock;
    }

    public String getLiveStock() {
        return liveStock;
    }

    public void setLiveStock(String liveStock) {
        this.liveStock = liveStock;
    }

    public int getMonitor() {
        return monitor;
    }

    public void setMonitor(int monitor) {
        this.monitor = monitor;
    }

    public int getClean() {
        return clean;
    }

    public void setClean(int clean) {
        this.clean = clean;
    }

    public int getFecesU() {
        return fecesU;
    }

    public void setFecesU(int fecesU) {
        this.fecesU = fecesU;
    }

    public int getBiogasU() {
        return biogasU;
    }

    public void setBiogasU(int biogasU) {
        this.biogasU = biogasU;
    }

    public int getSewageU() {
        return sewageU;
    }

    public void setSewageU(int sewageU) {
        this.sewageU = sewageU;
    }

    public int getSewage() {
        return sewage;
    }

    public void setSewage(int sewage) {
        this.sewage = sewage;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getPublicityCard() {
        return publicityCard;
    }

    public void setPublicityCard(String publicityCard) {
        this.publicityCard = publicityCard;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getNfmzStock() {
        return nfmzStock;
    }

    public void setNfmzStock(String nfmzStock) {
        this.nfmzStock = nfmzStock;
    }

    public String getMainTypeName() {
        return mainTypeName;
    }

    public void setMainTypeName(String mainTypeName) {
        this.mainTypeName = mainTypeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Paired with setRState; as with AState, bean introspection sees the property as RState.
     */
    public int getRState() {
        return rState;
    }

    /**
     * Overwrites without validation, like every setter in this class.
     */
    public void setRState(int rState) {
        this.rState = rState;
    }
}
