// Stand-in for com.velnodex.android.hls.analytic.Constant of the vendor ad-analytics SDK (not served by any
// registry): its log tag.
package com.velnodex.android.hls.analytic;

public final class Constant {
    private Constant() {
    }

    public static String getLogTag() {
        return "VelnodexAnalytic";
    }
}
