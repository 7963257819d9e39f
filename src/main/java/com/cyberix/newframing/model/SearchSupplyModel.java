/*
 * Wraps one page of results: total as text and rows as a SupplyModel list.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class SearchSupplyModel {

    public String total;

    public List<SupplyModel> rows;
}
