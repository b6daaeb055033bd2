// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): doubleclick.PublisherAdView (older banner view).
// Shows nothing: loadAd reports "no fill" to its AdListener.
package com.google.android.gms.ads.doubleclick

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class PublisherAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null
    var adUnitId: String? = null
    var adSizes: Array<out AdSize> = emptyArray()
        private set

    fun setAdSizes(vararg adSizes: AdSize) {
        this.adSizes = adSizes
    }

    fun loadAd(publisherAdRequest: PublisherAdRequest) {
        LoadAdError.reportNoFill(adListener)
    }
}
