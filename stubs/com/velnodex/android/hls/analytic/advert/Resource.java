// Stand-in for com.velnodex.android.hls.analytic.advert.Resource of the vendor ad-analytics SDK (not served
// by any registry): a creative resource of a non-linear creative or an icon, by kind.
package com.velnodex.android.hls.analytic.advert;

public abstract class Resource {
    public enum ResourceType {
        STATIC,
        HTML,
        IFRAME
    }

    private final ResourceType type;

    protected Resource(ResourceType type) {
        this.type = type;
    }
}
