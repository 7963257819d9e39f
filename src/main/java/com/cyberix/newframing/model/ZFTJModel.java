/*
 * Six public String fields with no methods; each one is null until assigned.
 */
package com.cyberix.newframing.model;

/**
 * 类描述：政府推荐list
 */
public class ZFTJModel {

    public String fwcs;
    public String orgImg;
    public String orgName;
    public String orgId;
    public String bmycs;
    public String mycs;

}
