// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): AdManagerAdView, an Ad Manager banner view.
// Shows nothing: loadAd reports "no fill" to its AdListener.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null
    var adUnitId: String? = null
    var adSizes: Array<out AdSize> = emptyArray()
        private set
    private var isPaused = false
    private var isDestroyed = false

    fun setAdSizes(vararg adSizes: AdSize) {
        this.adSizes = adSizes
    }

    fun loadAd(adManagerAdRequest: AdManagerAdRequest) {
        if (isDestroyed) return
        LoadAdError.reportNoFill(adListener)
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun destroy() {
        isDestroyed = true
        removeAllViews()
    }
}
