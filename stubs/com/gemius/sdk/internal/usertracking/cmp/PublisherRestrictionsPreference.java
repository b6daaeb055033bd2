// Stand-in for com.gemius.sdk.internal.usertracking.cmp.PublisherRestrictionsPreference of the vendor
// audience-measurement SDK (not served by any registry): an IABTCF_PublisherRestrictions key's purpose id.
package com.gemius.sdk.internal.usertracking.cmp;

class PublisherRestrictionsPreference {
    private final int purposeId;

    PublisherRestrictionsPreference(int purposeId) {
        this.purposeId = purposeId;
    }

    /** The shared-preferences key: IABTCF_PublisherRestrictions followed by the purpose id. */
    String getKey() {
        return "IABTCF_PublisherRestrictions" + purposeId;
    }

    int getPurposeId() {
        return purposeId;
    }
}
