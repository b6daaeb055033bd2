/*
 * Immutable pair of a TC string and a flag saying whether GDPR applies, compared by value. The
 * string may be null, which TcStringManager treats as consent not granted when GDPR applies.
 */
package com.gemius.sdk.internal.usertracking.tcstring;

import java.util.Objects;

public class TcStringData {

    private final String tcString;
    private final boolean gdprApplies;

    public TcStringData(String tcString, boolean gdprApplies) {
        this.tcString = tcString;
        this.gdprApplies = gdprApplies;
    }

    public String getTcString() {
        return tcString;
    }

    public boolean gdprApplies() {
        return gdprApplies;
    }

    @Override
    public boolean equals(Object o) {
        // Equal instances can still be distinct objects; TcStringManager detects changed data by
        // identity, so setting an equal instance again still counts as new data.
        if (o == null || getClass() != o.getClass()) return false;
        TcStringData that = (TcStringData) o;
        return gdprApplies == that.gdprApplies && Objects.equals(tcString, that.tcString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tcString, gdprApplies);
    }

    @Override
    public String toString() {
        return "tcString=" + tcString + " gdprApplies=" + gdprApplies;
    }
}
