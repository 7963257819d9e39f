/*
 * Pairs two public String fields, mark_id and mark_name, with no behaviour.
 */
package com.cyberix.newframing.model;

public class MarkModel {

    public String mark_id;

    public String mark_name;

}
