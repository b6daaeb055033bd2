// Stand-in for com.branovex.android.drm.DrmEventListener of the vendor player SDK (not served by any
// registry).
package com.branovex.android.drm;

public interface DrmEventListener {
    void onLicenseKeysLoaded();

    void onLicenseKeysChanged();
}
