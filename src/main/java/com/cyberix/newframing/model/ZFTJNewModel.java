/*
 * Pairs a total kept as a String with a list of GovModel entries; nothing here ties total to the
 * list's size.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class ZFTJNewModel {
    public String total;
    public List<GovModel> data;

    /**
     * A non-static inner class, so each GovModel instance is bound to an enclosing ZFTJNewModel
     * instance.
     */
    public class GovModel
    {
        public String orgId;
        public String orgImg;
        public String orgName;
        public String phone;
        public String orgAddress;
    }
}
