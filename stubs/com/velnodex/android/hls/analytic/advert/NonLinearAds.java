// Stand-in for com.velnodex.android.hls.analytic.advert.NonLinearAds of the vendor ad-analytics SDK (not
// served by any registry): the non-linear creatives of an advert and their tracking.
package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NonLinearAds {
    private final Map<String, TrackingReport> tracking;
    private final Map<String, TrackingReport> timeBasedTracking;
    private final List<NonLinearCreative> creatives;

    public NonLinearAds(Map<String, TrackingReport> tracking, Map<String, TrackingReport> timeBasedTracking,
                        List<NonLinearCreative> creatives) {
        this.tracking = new HashMap<>(tracking);
        this.timeBasedTracking = new HashMap<>(timeBasedTracking);
        this.creatives = new ArrayList<>(creatives);
    }
}
