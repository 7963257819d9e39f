/*
 * Holds a contact's id, name, duty, phone and head image and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class ContactInfoModel implements Serializable {
    public String userId;
    public String realName;
    public String orgDuty;
    public String phone;
    public String headImg;
}
