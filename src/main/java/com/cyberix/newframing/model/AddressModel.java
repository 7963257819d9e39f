/*
 * Holds one address entry as public String fields and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class AddressModel implements Serializable {
    public String addressId;
    public String consignee;
    public String phone;
    public String address;
    /**
     * A String, not a boolean.
     */
    public String isMain;
}
