/*
 * Holds an area's name, code and coordinates, with all values as Strings.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class AreaModel implements Serializable {
    public String areaName;
    public String areaCode;
    public String longitude;
    public String latitude;
}
