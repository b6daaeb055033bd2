// Stand-in for com.velnodex.android.hls.analytic.advert.TrackingReport of the vendor ad-analytics SDK (not
// served by any registry): the tracking URLs of one VAST/VMAP event of an advert.
package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackingReport {
    private static final List<String> TIME_BASED_EVENTS = Arrays.asList(
            "start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "breakStart", "breakEnd");
    private static final List<String> NON_LINEAR_EVENTS = Arrays.asList(
            "creativeView", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "mute", "unmute",
            "pause", "resume", "fullscreen", "exitFullscreen", "expand", "collapse", "acceptInvitation", "close");

    private final String event;
    private final String advertId;
    private final List<String> trackingUrls = new ArrayList<>();

    public TrackingReport(String event, String advertId) {
        this.event = event;
        this.advertId = advertId;
    }

    public void addTrackingUrl(String url) {
        trackingUrls.add(url);
    }

    /** Events reported at a playhead position: quartiles, break start/end, and "progress-x" offsets. */
    public static boolean isTimeBased(String event) {
        return event != null && (TIME_BASED_EVENTS.contains(event) || event.startsWith("progress"));
    }

    /** Events VAST allows for non-linear creatives. */
    public static boolean isValidNonLinearEvent(String event) {
        return event != null && NON_LINEAR_EVENTS.contains(event);
    }

    @Override
    public String toString() {
        return "TrackingReport{" + event + " of " + advertId + ": " + trackingUrls + '}';
    }
}
