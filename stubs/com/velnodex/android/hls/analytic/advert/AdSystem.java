// Stand-in for com.velnodex.android.hls.analytic.advert.AdSystem of the vendor ad-analytics SDK (not served
// by any registry): the ad server that returned an advert, with its version.
package com.velnodex.android.hls.analytic.advert;

public class AdSystem {
    private final String name;
    private final String version;

    public AdSystem(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return version == null ? String.valueOf(name) : name + " " + version;
    }
}
