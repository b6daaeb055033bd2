// Stand-in for com.branovex.android.adverts.AdLoader of the vendor player SDK (not served by any
// registry): an ad loader the app hands to the controller; the lifecycle delegate releases it.
package com.branovex.android.adverts;

public interface AdLoader {
    void release();
}
