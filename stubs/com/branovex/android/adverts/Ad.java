// Stand-in for com.branovex.android.adverts.Ad of the vendor player SDK (not served by any registry):
// an ad the player's ad interface plays.
package com.branovex.android.adverts;

public class Ad {
    public final String id;
    public final long durationMs;

    public Ad(String id, long durationMs) {
        this.id = id;
        this.durationMs = durationMs;
    }
}
