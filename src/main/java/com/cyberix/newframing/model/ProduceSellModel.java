/*
 * Holds one item's public fields and implements Serializable; imgPaths is a String array, which
 * serializes as well.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class ProduceSellModel implements Serializable {

    public String producesellId;

    public String title;

    public String[] imgPaths;

    public String address;

    public String price;

    public String sellCount;

}
