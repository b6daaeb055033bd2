// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdsManager,
// plays the ads of a loaded ad response. The stand-in's loader reports no ads, so it never hands one out.
package com.google.ads.interactivemedia.v3.api

interface AdsManager {
    fun addAdEventListener(listener: AdEvent.AdEventListener)
    fun removeAdEventListener(listener: AdEvent.AdEventListener)
    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener)
    fun removeAdErrorListener(listener: AdErrorEvent.AdErrorListener)
    fun init(settings: AdsRenderingSettings)
    fun start()
    fun pause()
    fun resume()
    fun destroy()
}
