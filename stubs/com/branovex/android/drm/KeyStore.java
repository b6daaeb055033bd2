// Stand-in for com.branovex.android.drm.KeyStore of the vendor player SDK (not served by any registry):
// where offline licence keys are kept.
package com.branovex.android.drm;

public interface KeyStore {
    void store(String key, byte[] data);

    byte[] get(String key);
}
