/*
 * Wraps a text total and a list of MonitorModel rows.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class OrderMonitorModel {

    public String total;

    public List<MonitorModel> datas;

    /**
     * Inner and non-static: a standalone instance needs an enclosing OrderMonitorModel, as in
     * outer.new MonitorModel().
     */
    public class MonitorModel{


        public String sellOrg;

        public String produceName;

        public String produceSpec;

        public String buyper;

        public String orgName;

        public String produceNum;

        public String producePrice;

        public String orderNo;
    }
}
