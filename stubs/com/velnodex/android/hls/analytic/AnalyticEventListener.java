// Stand-in for com.velnodex.android.hls.analytic.AnalyticEventListener of the vendor ad-analytics SDK (not
// served by any registry): the ad events a session reports.
package com.velnodex.android.hls.analytic;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VmapPayload;

public interface AnalyticEventListener {
    void onAdvertBreakStart(AdBreak adBreak);

    void onAdvertBreakEnd(AdBreak adBreak);

    void onAdvertStart(Advert advert);

    void onAdvertEnd(Advert advert);

    void onVastReceived(VastPayload payload);

    void onTimelineUpdateReceived(VmapPayload payload);

    void onTrackingUrlCalled(Advert advert, String type, String url);
}
