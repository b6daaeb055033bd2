// Stand-in for com.velnodex.android.hls.analytic.advert.HtmlResource of the vendor ad-analytics SDK (not
// served by any registry): an HTML snippet resource (xmlEncoded or not).
package com.velnodex.android.hls.analytic.advert;

public class HtmlResource extends Resource {
    private final String html;
    private final boolean encoded;

    public HtmlResource(String html, boolean encoded) {
        super(ResourceType.HTML);
        this.html = html;
        this.encoded = encoded;
    }
}
