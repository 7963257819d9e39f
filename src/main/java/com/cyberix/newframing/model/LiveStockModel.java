/*
 * Holds one livestock record and is Serializable. Its counters are Strings and type is an int.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class LiveStockModel implements Serializable{

	public String liveStockId;
	public String name;
	public String liveNoteNum;
	public String outNoteNum;
	public String liveNum;
	public String outNum;
	public String organizationId;
	public String mm;
	public String yy;
	public String mmNow;
	public String yyNow;
	/**
	 * type is the only int field, and every other field is a String.
	 */
	public int    type;

}
