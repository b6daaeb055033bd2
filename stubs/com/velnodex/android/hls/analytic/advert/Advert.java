// Stand-in for com.velnodex.android.hls.analytic.advert.Advert of the vendor ad-analytics SDK (not served by
// any registry): one VAST advert as the parser read it. create() refuses (null) an advert with neither a
// linear creative nor non-linear ads; postParse() works out the duration in ms; the start is set when the
// advert is put in an AdBreak.
package com.velnodex.android.hls.analytic.advert;

import com.velnodex.android.xml.XmlNode;
import com.velnodex.util.ConversionUtils;

public class Advert {
    private final String id;
    private final String duration;
    private final int sequence;
    private final Pricing pricing;
    private final String description;
    private final String adTitle;
    private final String advertiser;
    private final String surveyUrl;
    private final String errorUrl;
    private final AdSystem adSystem;
    private final LinearCreative linearCreative;
    private final NonLinearAds nonLinearAds;
    private final TrackingReport impressions;
    private final boolean filler;
    private final String userAgent;
    private final AdvertWrapper wrapper;
    private final XmlNode extensions;
    private final int targetDuration;
    private long durationMillis;
    private long startMillis;

    private Advert(String id, String duration, int sequence, Pricing pricing, String description, String adTitle,
                   String advertiser, String surveyUrl, String errorUrl, AdSystem adSystem,
                   LinearCreative linearCreative, NonLinearAds nonLinearAds, TrackingReport impressions,
                   boolean filler, String userAgent, AdvertWrapper wrapper, XmlNode extensions, int targetDuration) {
        this.id = id;
        this.duration = duration;
        this.sequence = sequence;
        this.pricing = pricing;
        this.description = description;
        this.adTitle = adTitle;
        this.advertiser = advertiser;
        this.surveyUrl = surveyUrl;
        this.errorUrl = errorUrl;
        this.adSystem = adSystem;
        this.linearCreative = linearCreative;
        this.nonLinearAds = nonLinearAds;
        this.impressions = impressions;
        this.filler = filler;
        this.userAgent = userAgent;
        this.wrapper = wrapper;
        this.extensions = extensions;
        this.targetDuration = targetDuration;
    }

    public static Advert create(String id, String duration, int sequence, Pricing pricing, String description,
                                String adTitle, String advertiser, String surveyUrl, String errorUrl,
                                AdSystem adSystem, LinearCreative linearCreative, NonLinearAds nonLinearAds,
                                TrackingReport impressions, boolean filler, String userAgent,
                                AdvertWrapper wrapper, XmlNode extensions, int targetDuration) {
        if (linearCreative == null && nonLinearAds == null) {
            return null;
        }
        return new Advert(id, duration, sequence, pricing, description, adTitle, advertiser, surveyUrl, errorUrl,
                adSystem, linearCreative, nonLinearAds, impressions, filler, userAgent, wrapper, extensions,
                targetDuration);
    }

    public void postParse() {
        durationMillis = ConversionUtils.timeStringtoMillis(duration);
    }

    public String getId() {
        return id;
    }

    public String getAdTitle() {
        return adTitle;
    }

    /** Duration in ms (0 before postParse). */
    public long getDuration() {
        return durationMillis;
    }

    /** Start in the stream, in ms. */
    public long getStartMillis() {
        return startMillis;
    }

    void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public LinearCreative getLinearCreative() {
        return linearCreative;
    }

    public boolean hasLinearInteractiveUnit() {
        return linearCreative != null && linearCreative.getInteractiveUnit() != null;
    }

    @Override
    public String toString() {
        return "Advert{id=" + id + ", title=" + adTitle + ", sequence=" + sequence + ", duration=" + durationMillis
                + "ms, start=" + startMillis + "ms, system=" + adSystem + ", filler=" + filler + '}';
    }
}
