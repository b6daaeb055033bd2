// Stand-in for com.gemius.sdk.internal.usertracking.cmp.AllPublisherRestrictions of the vendor
// audience-measurement SDK (not served by any registry): the IABTCF_PublisherRestrictions{purpose}
// strings by purpose id.
package com.gemius.sdk.internal.usertracking.cmp;

import java.util.HashMap;
import java.util.Map;

public class AllPublisherRestrictions {
    private final Map<Integer, String> restrictionsByPurposeId;

    public AllPublisherRestrictions(Map<Integer, String> restrictionsByPurposeId) {
        this.restrictionsByPurposeId = new HashMap<>(restrictionsByPurposeId);
    }

    public void addRestrictions(int purposeId, String restrictions) {
        restrictionsByPurposeId.put(purposeId, restrictions);
    }

    public AllPublisherRestrictions copy() {
        return new AllPublisherRestrictions(restrictionsByPurposeId);
    }

    public String getRestrictionsString(int purposeId) {
        return restrictionsByPurposeId.get(purposeId);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AllPublisherRestrictions
                && restrictionsByPurposeId.equals(((AllPublisherRestrictions) o).restrictionsByPurposeId));
    }

    @Override
    public int hashCode() {
        return restrictionsByPurposeId.hashCode();
    }

    @Override
    public String toString() {
        return "AllPublisherRestrictions" + restrictionsByPurposeId;
    }
}
