// Stand-in for com.velnodex.android.hls.analytic.advert.IframeResource of the vendor ad-analytics SDK (not
// served by any registry): a resource shown in an iframe, by URL.
package com.velnodex.android.hls.analytic.advert;

public class IframeResource extends Resource {
    private final String url;
    private final boolean prefetch;

    public IframeResource(String url, boolean prefetch) {
        super(ResourceType.IFRAME);
        this.url = url;
        this.prefetch = prefetch;
    }
}
