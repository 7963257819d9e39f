/*
 * Pairs a bank's name with an int icon value instead of a String path.
 */
package com.cyberix.newframing.model;

public class BankModel {
    public String bankName;
    public int bankIcon;
}
