// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads 19.x), not served by the registry:
// MobileAds. Keeps the request configuration the app sets; this stand-in serves no ads.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @Volatile
    private var initialized = false

    @Volatile
    private var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        this.requestConfiguration = requestConfiguration
    }
}
