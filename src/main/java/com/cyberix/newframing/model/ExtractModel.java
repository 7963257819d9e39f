/*
 * Holds one extraction record's type, state, times, amount and bank number.
 */
package com.cyberix.newframing.model;

public class ExtractModel {

	public String type;
	public String info;
	public String extracTime;
	public String state;
	public String extracMoney;
	public String handleTime;
	public String bankNo;
}
