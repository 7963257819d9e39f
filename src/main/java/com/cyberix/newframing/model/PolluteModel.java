/*
 * Holds six public String fields; unlike LoadOrgStockModel, clean, fecesU, sewageU and type are
 * text here, not ints.
 */
package com.cyberix.newframing.model;

public class PolluteModel {

    public String stockId;

    public String clean;

    public String fecesU;

    public String publicityCard;

    public String type;

    public String sewageU;



}
