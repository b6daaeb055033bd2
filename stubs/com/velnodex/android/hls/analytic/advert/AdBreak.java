// Stand-in for com.velnodex.android.hls.analytic.advert.AdBreak of the vendor ad-analytics SDK (not served
// by any registry): an ad break (start and duration in ms, time-based tracking) and its adverts, which
// follow one another from the break start.
package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdBreak {
    private final long startMillis;
    private final int durationMillis;
    private final Map<String, TrackingReport> timeBasedTracking;
    private List<Advert> adverts = new ArrayList<>();

    public AdBreak(long startMillis, int durationMillis) {
        this(startMillis, durationMillis, new HashMap<String, TrackingReport>());
    }

    public AdBreak(long startMillis, int durationMillis, Map<String, TrackingReport> timeBasedTracking) {
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
        this.timeBasedTracking = new HashMap<>(timeBasedTracking);
    }

    public void setAdverts(List<Advert> adverts) {
        this.adverts = new ArrayList<>(adverts);
        long start = startMillis;
        for (Advert advert : this.adverts) {
            advert.setStartMillis(start);
            start += advert.getDuration();
        }
    }
}
