// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdsRequest
// for client-side ads (a VAST/VMAP ad tag URL).
package com.google.ads.interactivemedia.v3.api

class AdsRequest internal constructor() {
    var adTagUrl: String? = null
    var adWillAutoPlay: Boolean = false
        private set

    fun setAdWillAutoPlay(adWillAutoPlay: Boolean) {
        this.adWillAutoPlay = adWillAutoPlay
    }
}
