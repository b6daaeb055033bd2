// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): nativead.NativeAd and its Image asset.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
