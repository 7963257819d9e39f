/*
 * Wraps one page of results: total as text and rows as a ListCircleModel list.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class SearchCircleModel {

    public String total;

    public List<ListCircleModel> rows;
}
