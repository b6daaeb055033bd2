// Stand-in for com.velnodex.android.hls.analytic.advert.AdvertWrapper of the vendor ad-analytics SDK (not
// served by any registry): one VAST wrapper level of an advert, linked to the wrapper it contains.
package com.velnodex.android.hls.analytic.advert;

public class AdvertWrapper {
    private final String id;
    private final String creativeId;
    private final String adSystem;
    private AdvertWrapper child;

    public AdvertWrapper(String id, String creativeId, String adSystem) {
        this.id = id;
        this.creativeId = creativeId;
        this.adSystem = adSystem;
    }

    public void setChild(AdvertWrapper child) {
        this.child = child;
    }
}
