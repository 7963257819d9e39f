/*
 * Pairs a bank logo with its bank name.
 */
package com.cyberix.newframing.model;

public class ListBankModel {
    public String banklogo;
    public String bankName;
}
