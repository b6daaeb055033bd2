// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdEvent
// and its listener. The stand-in loads no ads, so it never sends one.
package com.google.ads.interactivemedia.v3.api

interface AdEvent {
    val type: AdEventType?
    val ad: Ad

    enum class AdEventType {
        AD_BREAK_ENDED,
        AD_BREAK_FETCH_ERROR,
        ALL_ADS_COMPLETED,
        COMPLETED,
        LOADED,
        SKIPPED,
        STARTED,
    }

    fun interface AdEventListener {
        fun onAdEvent(event: AdEvent)
    }
}
