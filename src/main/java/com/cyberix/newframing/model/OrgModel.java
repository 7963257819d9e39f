package com.cyberix.newframing.model;

import java.io.Serializable;

/**
 * Organisation (or area / department entry of the notice picker) with id and name. Two entries
 * are equal when their orgId is equal, so a selection survives being passed through an Intent.
 */
public class OrgModel implements Serializable {

    public String orgId;
    public String orgName;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrgModel)) {
            return false;
        }
        OrgModel other = (OrgModel) o;
        return orgId == null ? other.orgId == null : orgId.equals(other.orgId);
    }

    @Override
    public int hashCode() {
        return orgId == null ? 0 : orgId.hashCode();
    }
}
