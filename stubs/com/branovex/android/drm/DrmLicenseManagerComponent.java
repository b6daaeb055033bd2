// Stand-in for com.branovex.android.drm.DrmLicenseManagerComponent of the vendor player SDK (not served by
// any registry): a licence manager part registered with PlayerSDK.
package com.branovex.android.drm;

public interface DrmLicenseManagerComponent {
    void register();
}
