/*
 * Mutable container for the raw values read from a consent management platform: an SDK id, a TC
 * string, a GDPR flag, consent strings, a purpose-one treatment value and per-publisher
 * restrictions. Missing values are marked by the NO_VALUE constants, and empty() builds an
 * instance with every field in its absent state. Callers fill it through the setters and
 * addPublisherRestrictions, snapshot it with copy(), and compare snapshots through equals and
 * hashCode, which both cover all eight fields.
 */
package com.gemius.sdk.internal.usertracking.cmp;

import java.util.Collections;
import java.util.Objects;

public class RawCmpData {

    /**
     * An absent purpose-one treatment is stored as 0, not -1, so a missing value cannot be told
     * apart from a stored 0.
     */
    public static final int PURPOSE_ONE_TREATMENT_NO_VALUE = 0;
    /**
     * Marks an absent integer field; empty() uses it for cmpSdkId and gdprApplies.
     */
    public static final int INT_NO_VALUE = -1;
    /**
     * Absent string fields are held as null, so callers of the string getters must handle null.
     */
    public static final String STRING_NO_VALUE = null;

    private int cmpSdkId;
    private String tcString;
    private int gdprApplies;
    private String vendorConsents;
    private String disclosedVendors;
    private int purposeOneTreatment;
    private String purposeConsents;
    /**
     * May be null when passed in through the constructor; addPublisherRestrictions creates an
     * empty holder on first use in that case.
     */
    private AllPublisherRestrictions allPublisherRestrictions;

    public RawCmpData(int cmpSdkId, String tcString, int gdprApplies, String vendorConsents, String disclosedVendors, int purposeOneTreatment, String purposeConsents, AllPublisherRestrictions allPublisherRestrictions) {
        this.cmpSdkId = cmpSdkId;
        this.tcString = tcString;
        this.gdprApplies = gdprApplies;
        this.vendorConsents = vendorConsents;
        this.disclosedVendors = disclosedVendors;
        this.purposeOneTreatment = purposeOneTreatment;
        this.purposeConsents = purposeConsents;
        this.allPublisherRestrictions = allPublisherRestrictions;
    }

    /**
     * Restrictions get a fresh holder over an empty map rather than null, so copy() and
     * addPublisherRestrictions on the result go straight to that holder.
     */
    public static RawCmpData empty() {
        return new RawCmpData(
                INT_NO_VALUE,
                STRING_NO_VALUE,
                INT_NO_VALUE,
                STRING_NO_VALUE,
                STRING_NO_VALUE,
                PURPOSE_ONE_TREATMENT_NO_VALUE,
                STRING_NO_VALUE,
                new AllPublisherRestrictions(Collections.emptyMap()));
    }

    public int getCmpSdkId() {
        return cmpSdkId;
    }

    public void setCmpSdkId(int cmpSdkId) {
        this.cmpSdkId = cmpSdkId;
    }

    public String getTcString() {
        return tcString;
    }

    public void setTcString(String tcString) {
        this.tcString = tcString;
    }

    public int getGdprApplies() {
        return gdprApplies;
    }

    public void setGdprApplies(int gdprApplies) {
        this.gdprApplies = gdprApplies;
    }

    public String getVendorConsents() {
        return vendorConsents;
    }

    public void setVendorConsents(String vendorConsents) {
        this.vendorConsents = vendorConsents;
    }

    public String getDisclosedVendors() {
        return disclosedVendors;
    }

    public void setDisclosedVendors(String disclosedVendors) {
        this.disclosedVendors = disclosedVendors;
    }

    public int getPurposeOneTreatment() {
        return purposeOneTreatment;
    }

    public void setPurposeOneTreatment(int purposeOneTreatment) {
        this.purposeOneTreatment = purposeOneTreatment;
    }

    public String getPurposeConsents() {
        return purposeConsents;
    }

    public void setPurposeConsents(String purposeConsents) {
        this.purposeConsents = purposeConsents;
    }

    public AllPublisherRestrictions getAllPublisherRestrictions() {
        return allPublisherRestrictions;
    }

    /**
     * Creates an empty holder first when the field is null, then adds one publisher's restriction
     * string; how a repeated publisherId is treated is decided by AllPublisherRestrictions.
     */
    public void addPublisherRestrictions(int publisherId, String publisherRestrictions) {
        if (allPublisherRestrictions == null) {
            allPublisherRestrictions = new AllPublisherRestrictions(Collections.emptyMap());
        }
        allPublisherRestrictions.addRestrictions(publisherId, publisherRestrictions);
    }

    /**
     * Strings and ints are immutable or primitive and are shared as they are; only the
     * restrictions holder is duplicated, through its own copy().
     */
    public RawCmpData copy() {
        return new RawCmpData(cmpSdkId, tcString, gdprApplies, vendorConsents, disclosedVendors, purposeOneTreatment, purposeConsents, allPublisherRestrictions.copy());
    }

    @Override
    public String toString() {
        return "RawCmpData{" +
                "cmpSdkId=" + cmpSdkId +
                ", tcString='" + tcString + '\'' +
                ", gdprApplies=" + gdprApplies +
                ", vendorConsents='" + vendorConsents + '\'' +
                ", disclosedVendors='" + disclosedVendors + '\'' +
                ", purposeOneTreatment=" + purposeOneTreatment +
                ", purposeConsents='" + purposeConsents + '\'' +
                ", allPublisherRestrictions=" + allPublisherRestrictions +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // An exact class match is required, so a subclass instance never equals a RawCmpData even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        RawCmpData that = (RawCmpData) o;
        return cmpSdkId == that.cmpSdkId &&
                gdprApplies == that.gdprApplies &&
                purposeOneTreatment == that.purposeOneTreatment &&
                Objects.equals(tcString, that.tcString) &&
                Objects.equals(vendorConsents, that.vendorConsents) &&
                Objects.equals(disclosedVendors, that.disclosedVendors) &&
                Objects.equals(purposeConsents, that.purposeConsents) &&
                Objects.equals(allPublisherRestrictions, that.allPublisherRestrictions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cmpSdkId, tcString, gdprApplies, vendorConsents, disclosedVendors, purposeOneTreatment, purposeConsents, allPublisherRestrictions);
    }
}
