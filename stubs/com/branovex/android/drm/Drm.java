// Stand-in for com.branovex.android.drm.Drm of the vendor player SDK (not served by any registry):
// the DRM systems a configuration names.
package com.branovex.android.drm;

public enum Drm {
    Widevine,
    PlayReady
}
