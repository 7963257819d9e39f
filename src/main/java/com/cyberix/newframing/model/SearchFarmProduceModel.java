/*
 * Wraps one page of results: total as text and rows as a ProduceSellModel list.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class SearchFarmProduceModel {


    public String total;

    public List<ProduceSellModel> rows;
}
