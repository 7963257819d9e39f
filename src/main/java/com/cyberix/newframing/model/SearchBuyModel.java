/*
 * Wraps one page of results: total as text and rows as a BuyInfoModel list.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class SearchBuyModel {

    public String total;

    public List<BuyInfoModel> rows;
}
