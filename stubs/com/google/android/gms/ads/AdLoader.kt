// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): AdLoader for native custom formats/templates and
// Ad Manager banner views. Loads no ad: every load reports "no fill" to the AdListener given to the builder.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class AdLoader private constructor(private val adListener: AdListener?) {

    fun loadAd(adRequest: AdRequest) = LoadAdError.reportNoFill(adListener)

    fun loadAd(adRequest: PublisherAdRequest) = LoadAdError.reportNoFill(adListener)

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null

        fun forCustomFormatAd(
            formatId: String,
            onCustomFormatAdLoadedListener: NativeCustomFormatAd.OnCustomFormatAdLoadedListener,
            onCustomClickListener: NativeCustomFormatAd.OnCustomClickListener?,
        ): Builder = this

        fun forCustomTemplateAd(
            templateId: String,
            onCustomTemplateAdLoadedListener: NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener,
            onCustomClickListener: NativeCustomTemplateAd.OnCustomClickListener?,
        ): Builder = this

        fun forAdManagerAdView(
            onAdManagerAdViewLoadedListener: OnAdManagerAdViewLoadedListener,
            vararg adSizes: AdSize,
        ): Builder = this

        fun withAdListener(adListener: AdListener): Builder = apply { this.adListener = adListener }

        fun build() = AdLoader(adListener)
    }
}
