// Stand-in for com.gemius.sdk.usertracking.DataProcessingConsentSource of the vendor audience-measurement
// SDK (not served by any registry): where the user's consent comes from.
package com.gemius.sdk.usertracking;

public enum DataProcessingConsentSource {
    MANUAL_SETTINGS,
    CMP,
    TC_STRING
}
