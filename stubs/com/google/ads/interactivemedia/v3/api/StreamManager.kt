// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: StreamManager
// of a DAI stream. The stand-in's loader reports no stream, so it never hands one out.
package com.google.ads.interactivemedia.v3.api

interface StreamManager {
    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener)
    fun removeAdErrorListener(listener: AdErrorEvent.AdErrorListener)
    fun init(settings: AdsRenderingSettings)
    fun destroy()
}
