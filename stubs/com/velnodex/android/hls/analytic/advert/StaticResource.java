// Stand-in for com.velnodex.android.hls.analytic.advert.StaticResource of the vendor ad-analytics SDK (not
// served by any registry): an image (or other file) resource by URL and MIME type.
package com.velnodex.android.hls.analytic.advert;

public class StaticResource extends Resource {
    private final String creativeType;
    private final String url;
    private final boolean prefetch;

    public StaticResource(String creativeType, String url, boolean prefetch) {
        super(ResourceType.STATIC);
        this.creativeType = creativeType;
        this.url = url;
        this.prefetch = prefetch;
    }

    @Override
    public String toString() {
        return "StaticResource{" + creativeType + " " + url + '}';
    }
}
