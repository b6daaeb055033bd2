/*
 * Keeps the TCF purpose sets required for audience events and for AdOcean, each starting at its
 * own static default. Setters log the new value and replace the stored reference. The restore
 * methods go through those setters, so a reset is logged like any other change.
 */
package com.gemius.sdk.internal.usertracking;

import com.gemius.sdk.internal.log.SDKLog;
import com.gemius.sdk.usertracking.tcf.TcfPurposes;

/**
 * Holds the TCF purposes required by Gemius audience events and AdOcean.
 */
public class GemiusTcfConfig {
    private static final TcfPurposes DEFAULT_AUDIENCE_PURPOSES = new TcfPurposes(
            1, 7, 8, 9, 10
    );
    private static final TcfPurposes DEFAULT_AD_OCEAN_PURPOSES = new TcfPurposes(
            1, 2, 3, 4, 7, 9, 10
    );
    public static final int GEMIUS_VENDOR_ID = 328;
    /**
     * Starts as the shared default instance itself, and restoring the default assigns that same
     * instance again.
     */
    private TcfPurposes audiencePurposes = DEFAULT_AUDIENCE_PURPOSES;
    private TcfPurposes adOceanPurposes = DEFAULT_AD_OCEAN_PURPOSES;

    private static final String TAG = "GemiusTcfConfig";

    /**
     * Accepts any value without checking it; the log line relies on the toString of TcfPurposes.
     */
    public void setAudiencePurposes(TcfPurposes purposes) {
        SDKLog.v(TAG, "setAudiencePurposes: " + purposes);
        audiencePurposes = purposes;
    }

    public TcfPurposes getAudiencePurposes() {
        return audiencePurposes;
    }

    public void restoreDefaultAudiencePurposes() {
        setAudiencePurposes(DEFAULT_AUDIENCE_PURPOSES);
    }

    public void setAdOceanPurposes(TcfPurposes purposes) {
        SDKLog.v(TAG, "setAdOceanPurposes: " + purposes);
        adOceanPurposes = purposes;
    }

    public TcfPurposes getAdOceanPurposes() {
        return adOceanPurposes;
    }

    public void restoreDefaultAdOceanPurposes() {
        setAdOceanPurposes(DEFAULT_AD_OCEAN_PURPOSES);
    }
}
