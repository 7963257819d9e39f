/*
 * Holds a total count together with one page of sell entries.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class ListAllSellModel {
    public String total;
    public List<SellModel> data;

    /**
     * A non-static inner class, so creating one with new needs an enclosing ListAllSellModel
     * instance.
     */
    public class SellModel {
        public String sellId;
        public String title;
        public String lowPrice;
        public String[] imgPaths;
    }
}
