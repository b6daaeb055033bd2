// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): AdLoader for native custom formats/templates and
// Ad Manager banner views. Loads no ad: every load reports "no fill" to the AdListener given to the builder.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class AdLoader private constructor(
    val adUnitId: String,
    private val adListener: AdListener?,
    val formatIds: Set<String>,
) {
    var isLoading: Boolean = false
        private set

    fun loadAd(adRequest: AdRequest) = load()

    fun loadAd(adRequest: PublisherAdRequest) = load()

    private fun load() {
        isLoading = true
        LoadAdError.reportNoFill(object : AdListener() {
            @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
            override fun onAdFailedToLoad(errorCode: Int) {
                adListener?.onAdFailedToLoad(errorCode)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
                adListener?.onAdFailedToLoad(loadAdError)
            }
        })
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var adListener: AdListener? = null
        private val formatIds = linkedSetOf<String>()

        fun forCustomFormatAd(
            formatId: String,
            onCustomFormatAdLoadedListener: NativeCustomFormatAd.OnCustomFormatAdLoadedListener,
            onCustomClickListener: NativeCustomFormatAd.OnCustomClickListener?,
        ): Builder = apply { formatIds += formatId }

        fun forCustomTemplateAd(
            templateId: String,
            onCustomTemplateAdLoadedListener: NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener,
            onCustomClickListener: NativeCustomTemplateAd.OnCustomClickListener?,
        ): Builder = apply { formatIds += templateId }

        fun forAdManagerAdView(
            onAdManagerAdViewLoadedListener: OnAdManagerAdViewLoadedListener,
            vararg adSizes: AdSize,
        ): Builder = this

        fun withAdListener(adListener: AdListener): Builder = apply { this.adListener = adListener }

        fun build() = AdLoader(adUnitId, adListener, formatIds.toSet())
    }
}
