/*
 * Holds a user's id, name, phone and head image and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class ListryByClickModel implements Serializable {
    public String userId;
    public String realName;
    public String phone;
    public String headImg;

}
