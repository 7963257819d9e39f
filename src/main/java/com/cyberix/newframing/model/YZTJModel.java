/*
 * Bundles five public String fields, read and written directly, with no methods.
 */
package com.cyberix.newframing.model;

public class YZTJModel {

    public String address;
    public String id;
    public String orgName;
    public String stockId;
    public String type;

}
