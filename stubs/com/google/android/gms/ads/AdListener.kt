// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): AdListener, the app's ad event callbacks.
// 19.x has both failure callbacks (the int one is the older form); the stand-in's loaders call both.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    @Deprecated("Use onAdFailedToLoad(LoadAdError)")
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
    open fun onAdSwipeGestureClicked() {}
}
