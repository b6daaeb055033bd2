// Stand-in for com.branovex.android.drm.DrmConfiguration of the vendor player SDK (not served by any
// registry): the DRM system a stream is protected with. The stand-in decrypts nothing.
package com.branovex.android.drm;

public class DrmConfiguration {
    public final Drm drm;

    public DrmConfiguration(Drm drm) {
        this.drm = drm;
    }
}
