// Stand-in for com.velnodex.android.hls.analytic.advert.NonLinearCreative of the vendor ad-analytics SDK
// (not served by any registry): one non-linear (overlay) creative as the VAST parser read it.
package com.velnodex.android.hls.analytic.advert;

import com.velnodex.android.xml.XmlNode;

import java.util.HashMap;
import java.util.Map;

public class NonLinearCreative {
    private final String id;
    private final String advertId;
    private final int sequence;
    private final String adParameters;
    private final VideoClicks videoClicks;
    private final Map<Resource.ResourceType, Resource> resources;
    private final int width;
    private final int height;
    private final int expandedWidth;
    private final int expandedHeight;
    private final boolean scalable;
    private final boolean maintainAspectRatio;
    private final String apiFramework;
    private final int minimumDuration;
    private final XmlNode extensions;

    public NonLinearCreative(String id, String advertId, int sequence, String adParameters, VideoClicks videoClicks,
                             Map<Resource.ResourceType, Resource> resources, int width, int height,
                             int expandedWidth, int expandedHeight, boolean scalable, boolean maintainAspectRatio,
                             String apiFramework, int minimumDuration, XmlNode extensions) {
        this.id = id;
        this.advertId = advertId;
        this.sequence = sequence;
        this.adParameters = adParameters;
        this.videoClicks = videoClicks;
        this.resources = new HashMap<>(resources);
        this.width = width;
        this.height = height;
        this.expandedWidth = expandedWidth;
        this.expandedHeight = expandedHeight;
        this.scalable = scalable;
        this.maintainAspectRatio = maintainAspectRatio;
        this.apiFramework = apiFramework;
        this.minimumDuration = minimumDuration;
        this.extensions = extensions;
    }
}
