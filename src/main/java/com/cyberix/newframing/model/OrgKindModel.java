/*
 * Pairs kindId with kindName as public String fields, with no behaviour.
 */
package com.cyberix.newframing.model;

public class OrgKindModel {

    public String kindId;

    public String kindName;
}
