/*
 * Pairs stockTypeId with name as public Strings, with no behaviour.
 */
package com.cyberix.newframing.model;

public class StockModel {

    public String stockTypeId;

    public String name;

}
