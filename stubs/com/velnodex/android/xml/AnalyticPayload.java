// Stand-in for com.velnodex.android.xml.AnalyticPayload of the vendor ad-analytics SDK (not served by any
// registry): what AnalyticParser makes of a VAST or VMAP document: the raw XML and the request it answered.
package com.velnodex.android.xml;

public abstract class AnalyticPayload {
    private final byte[] raw;
    private final int requestSequence;

    protected AnalyticPayload(byte[] raw, int requestSequence) {
        this.raw = raw;
        this.requestSequence = requestSequence;
    }
}
