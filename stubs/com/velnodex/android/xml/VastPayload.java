// Stand-in for com.velnodex.android.xml.VastPayload of the vendor ad-analytics SDK (not served by any
// registry): a parsed VAST document: one ad break.
package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.advert.AdBreak;

public class VastPayload extends AnalyticPayload {
    private final AdBreak adBreak;

    public VastPayload(AdBreak adBreak, byte[] raw, int requestSequence) {
        super(raw, requestSequence);
        this.adBreak = adBreak;
    }
}
