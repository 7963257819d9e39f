/*
 * Wraps one page of results: total as text and rows as a ListSellModel list.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class SearchSellListModel {

    public String total;

    public List<ListSellModel> rows;
}
