// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdErrorEvent
// and its listener.
package com.google.ads.interactivemedia.v3.api

class AdErrorEvent(val error: AdError) {
    fun interface AdErrorListener {
        fun onAdError(event: AdErrorEvent)
    }
}
