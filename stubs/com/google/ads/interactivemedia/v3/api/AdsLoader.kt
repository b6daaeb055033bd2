// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdsLoader.
// Requests ads or DAI streams; the stand-in has no ad server, so every request ends in an AdErrorEvent
// ("no ads", VAST empty response) told to the error listeners on the main thread.
package com.google.ads.interactivemedia.v3.api

import android.content.Context
import android.os.Handler
import android.os.Looper

class AdsLoader internal constructor(
    private val context: Context,
    val settings: ImaSdkSettings,
) {
    private val errorListeners = mutableListOf<AdErrorEvent.AdErrorListener>()
    private val loadedListeners = mutableListOf<AdsLoadedListener>()
    private val handler = Handler(Looper.getMainLooper())

    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener) {
        errorListeners += listener
    }

    fun removeAdErrorListener(listener: AdErrorEvent.AdErrorListener) {
        errorListeners -= listener
    }

    fun addAdsLoadedListener(listener: AdsLoadedListener) {
        loadedListeners += listener
    }

    fun removeAdsLoadedListener(listener: AdsLoadedListener) {
        loadedListeners -= listener
    }

    fun requestAds(request: AdsRequest) = reportNoAds("No ads in the response for ${request.adTagUrl}")

    fun requestStream(request: StreamRequest) = reportNoAds("No stream for asset ${request.assetKey}")

    fun contentComplete() {}

    private fun reportNoAds(message: String) {
        handler.post {
            val event = AdErrorEvent(AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE, message))
            errorListeners.toList().forEach { it.onAdError(event) }
        }
    }

    fun interface AdsLoadedListener {
        fun onAdsManagerLoaded(event: AdsManagerLoadedEvent)
    }
}
