/*
 * Holds one points record's time, description and amount.
 */
package com.cyberix.newframing.model;

public class IntegralRecordModel {

	public String time;
	public String optdes;
	public String integralNum;
}
