/*
 * Wraps one page of results: total as text and rows as a ListContentModel list.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class SearchChannelModel {

    public String total;

    public List<ListContentModel> rows;
}
