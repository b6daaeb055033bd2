// Stand-in for com.velnodex.android.hls.analytic.advert.VideoClicks of the vendor ad-analytics SDK (not
// served by any registry): a creative's click-through URL and its click tracking/custom click URLs.
package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.List;

public class VideoClicks {
    private final String clickThroughUrl;
    private final List<String> clickTrackingUrls;
    private final List<String> customClickUrls;

    public VideoClicks(String clickThroughUrl, List<String> clickTrackingUrls, List<String> customClickUrls) {
        this.clickThroughUrl = clickThroughUrl;
        this.clickTrackingUrls = new ArrayList<>(clickTrackingUrls);
        this.customClickUrls = new ArrayList<>(customClickUrls);
    }
}
