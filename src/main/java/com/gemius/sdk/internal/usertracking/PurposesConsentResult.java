/*
 * Immutable value holding a consent flag together with the purposes that lack consent.
 */
package com.gemius.sdk.internal.usertracking;

import com.gemius.sdk.usertracking.tcf.TcfPurposes;

import java.util.Objects;

public class PurposesConsentResult {
    private final boolean hasConsent;
    /**
     * Has no getter, so it is visible only through toString, equals and hashCode.
     */
    private final TcfPurposes missingPurposes;

    public PurposesConsentResult(boolean hasConsent, TcfPurposes missingPurposes) {
        this.hasConsent = hasConsent;
        this.missingPurposes = missingPurposes;
    }

    public boolean hasConsent() {
        return hasConsent;
    }

    @Override
    public String toString() {
        return "PurposesConsentResult{" +
                "hasConsent=" + hasConsent +
                ", missingPurposes=" + missingPurposes +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // base instance.
        if (o == null || getClass() != o.getClass()) return false;
        PurposesConsentResult that = (PurposesConsentResult) o;
        // Objects.equals lets missingPurposes be null on both sides and still compare equal.
        return hasConsent == that.hasConsent &&
                Objects.equals(missingPurposes, that.missingPurposes);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal results always share a hash
        // code.
        return Objects.hash(hasConsent, missingPurposes);
    }
}
