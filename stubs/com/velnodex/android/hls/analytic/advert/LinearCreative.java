// Stand-in for com.velnodex.android.hls.analytic.advert.LinearCreative of the vendor ad-analytics SDK (not
// served by any registry): the linear (video) creative of an advert as the VAST parser read it.
package com.velnodex.android.hls.analytic.advert;

import com.velnodex.android.xml.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinearCreative {
    private final String id;
    private final String advertId;
    private final int sequence;
    private final String skipOffset;
    private final String adParameters;
    private final Map<String, TrackingReport> timeBasedTracking;
    private final Map<String, TrackingReport> tracking;
    private final VideoClicks videoClicks;
    private final List<IndustryIcon> icons;
    private final String assetUri;
    private final InteractiveUnit interactiveUnit;
    private final XmlNode extensions;

    public LinearCreative(String id, String advertId, int sequence, String skipOffset, String adParameters,
                          Map<String, TrackingReport> timeBasedTracking, Map<String, TrackingReport> tracking,
                          VideoClicks videoClicks, List<IndustryIcon> icons, String assetUri,
                          InteractiveUnit interactiveUnit, XmlNode extensions) {
        this.id = id;
        this.advertId = advertId;
        this.sequence = sequence;
        this.skipOffset = skipOffset;
        this.adParameters = adParameters;
        this.timeBasedTracking = new HashMap<>(timeBasedTracking);
        this.tracking = new HashMap<>(tracking);
        this.videoClicks = videoClicks;
        this.icons = new ArrayList<>(icons);
        this.assetUri = assetUri;
        this.interactiveUnit = interactiveUnit;
        this.extensions = extensions;
    }

    public InteractiveUnit getInteractiveUnit() {
        return interactiveUnit;
    }
}
