/*
 * Wraps a total, kept as text, and a list of OrgNCModel rows.
 */
package com.cyberix.newframing.model;

import java.util.List;

public class NCTJModel {

    public String total;
    public List<OrgNCModel> data;

    /**
     * Inner and non-static, so creating an instance directly needs an enclosing NCTJModel, as in
     * outer.new OrgNCModel().
     */
    public class OrgNCModel {


        public String kindName;

        public String scale;

        public String orgId;

        public String tapCompany;

        public String orgName;

        public String orgImg;

        public String userName;

        public String orgAddress;

        public String phone;

    }
}
