/*
 * Answers consent questions from one RawCmpData snapshot: whether a CMP SDK and a TC string exist,
 * whether GDPR applies, and whether a vendor has consent, is disclosed and may use a set of
 * requested purposes. Per-vendor and per-purpose answers read 1-based positions in strings of '0'
 * and '1' characters. Purpose results combine the purpose consent string, the purpose-one
 * treatment flag and the per-purpose publisher restrictions.
 */
package com.gemius.sdk.internal.usertracking.cmp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gemius.sdk.internal.log.SDKLog;
import com.gemius.sdk.internal.usertracking.PurposesConsentResult;
import com.gemius.sdk.usertracking.tcf.TcfPurposes;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class CmpData {
    private static final String TAG = "CmpData";

    @NonNull
    private final RawCmpData rawData;

    public CmpData(@NonNull RawCmpData rawData) {
        this.rawData = rawData;
    }

    public int getCmpSdkId() {
        return rawData.getCmpSdkId();
    }

    /**
     * The provider's default of -1 for a missing key makes this false.
     */
    public boolean isCmpSdkAvailable() {
        return getCmpSdkId() > 0;
    }

    public boolean isTcStringAvailable() {
        String tcString = rawData.getTcString();
        return !TextUtils.isEmpty(tcString);
    }

    /**
     * Only exactly 1 counts, so the provider's default of -1 for a missing or mistyped value reads
     * as GDPR not applying.
     */
    public boolean gdprApplies() {
        return rawData.getGdprApplies() == 1;
    }

    /**
     * Example: for "0101", vendor 2 reads index 1, which is '1', giving true; vendor 5 lies past
     * the four characters and gets false, as does a null string.
     */
    public boolean hasVendorConsent(int vendorId) {
        String vendorConsentsStr = rawData.getVendorConsents();
        if (vendorConsentsStr == null) {
            return false;
        }
        if (vendorConsentsStr.length() < vendorId) {
            return false;
        }
        return vendorConsentsStr.charAt(vendorId - 1) == '1';
    }

    public boolean isVendorDisclosed(int vendorId) {
        String disclosedVendorsStr = rawData.getDisclosedVendors();
        // Without a list of disclosed vendors, every vendor is treated as disclosed.
        if (disclosedVendorsStr == null || disclosedVendorsStr.isEmpty()) {
            return true;
        }
        // A list that exists but is too short to reach the vendor means not disclosed.
        if (disclosedVendorsStr.length() < vendorId) {
            return false;
        }
        return disclosedVendorsStr.charAt(vendorId - 1) == '1';
    }

    /**
     * Example: requested {1, 3} against allowed {1, 2} gives hasConsent false with missing
     * purposes {3}.
     */
    public PurposesConsentResult hasConsentForPurposes(TcfPurposes requestedPurposes, int vendorId) {
        Set<Integer> allowedPurposeIds = getAllowedPurposeIds(vendorId);
        boolean hasRequestedConsent = allowedPurposeIds.containsAll(requestedPurposes.getPurposeIds());
        Set<Integer> missingPurposesIds = getMissingPurposeIds(requestedPurposes.getPurposeIds(), allowedPurposeIds);
        return new PurposesConsentResult(hasRequestedConsent, new TcfPurposes(missingPurposesIds));
    }

    private Set<Integer> getMissingPurposeIds(Set<Integer> requestedPurposeIds, Set<Integer> allowedPurposeIds) {
        Set<Integer> missingPurposesIds = new HashSet<>(requestedPurposeIds);
        missingPurposesIds.removeAll(allowedPurposeIds);
        return missingPurposesIds;
    }

    /**
     * Only purposes up to the consent string's length are checked, so a null or empty string
     * allows nothing, not even purpose 1. Example: consents "110" with a '0' for this vendor in
     * purpose 2's restrictions give {1}.
     */
    private Set<Integer> getAllowedPurposeIds(int vendorId) {
        Set<Integer> allowedPurposeIds = new HashSet<>();
        String purposeConsentsStr = rawData.getPurposeConsents();
        if (purposeConsentsStr != null) {
            for (int purposeId = 1; purposeId <= purposeConsentsStr.length(); purposeId++) {

                if (purposeId == 1 && rawData.getPurposeOneTreatment() == 1) {
                    // With PurposeOneTreatment enabled, Purpose 1 is granted implicitly,
                    // without checking consents or restrictions
                    allowedPurposeIds.add(purposeId);
                    SDKLog.v(TAG, "Purpose 1 implicitly granted");
                    continue;
                }

                if (isPurposeForbiddenDueToRestrictions(purposeId, vendorId)) {
                    SDKLog.v(TAG, "Purpose " + purposeId + " forbidden due to restrictions");
                    continue;
                }

                if (purposeConsentsStr.charAt(purposeId - 1) == '1') {
                    allowedPurposeIds.add(purposeId);
                }
            }
        }
        return allowedPurposeIds;
    }

    /**
     * A missing restriction string, one too short to reach the vendor, or any character other than
     * '0' at its position leaves the purpose allowed.
     */
    private boolean isPurposeForbiddenDueToRestrictions(int purposeId, int vendorId) {
        String purposeRestrictionsStr = rawData.getAllPublisherRestrictions().getRestrictionsString(purposeId);
        if (purposeRestrictionsStr == null) {
            return false;
        }
        if (purposeRestrictionsStr.length() < vendorId) {
            return false;
        }
        // '0' at the vendor's position marks the purpose as not allowed
        return purposeRestrictionsStr.charAt(vendorId - 1) == '0';
    }

    @Override
    public String toString() {
        return "CmpData{" +
                "rawData=" + rawData +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CmpData cmpData = (CmpData) o;
        return Objects.equals(rawData, cmpData.rawData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rawData);
    }
}
