// Stand-in for com.velnodex.android.xml.VmapPayload of the vendor ad-analytics SDK (not served by any
// registry): a parsed VMAP document: the ad breaks and the stream data (session id, duration, host,
// programme date-time range).
package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.advert.AdBreak;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VmapPayload extends AnalyticPayload {
    private final List<AdBreak> adBreaks;
    private final String sessionIdentifier;
    private final int duration;
    private final String hostNode;
    private final String hostSuffix;
    private final Date pdtStart;
    private final Date pdtEnd;

    public VmapPayload(List<AdBreak> adBreaks, String sessionIdentifier, int duration, String hostNode,
                       String hostSuffix, Date pdtStart, Date pdtEnd, byte[] raw, int requestSequence) {
        super(raw, requestSequence);
        this.adBreaks = new ArrayList<>(adBreaks);
        this.sessionIdentifier = sessionIdentifier;
        this.duration = duration;
        this.hostNode = hostNode;
        this.hostSuffix = hostSuffix;
        this.pdtStart = pdtStart;
        this.pdtEnd = pdtEnd;
    }
}
