// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: player.VideoStreamPlayer,
// the app's player of DAI streams, and its callbacks (the app only stores them).
package com.google.ads.interactivemedia.v3.api.player

interface VideoStreamPlayer {
    fun loadUrl(url: String, subtitles: MutableList<HashMap<String, String>>)
    fun getVolume(): Int
    fun onAdBreakStarted()
    fun onAdBreakEnded()
    fun onAdPeriodStarted()
    fun onAdPeriodEnded()
    fun seek(position: Long)
    fun addCallback(callback: VideoStreamPlayerCallback)
    fun removeCallback(callback: VideoStreamPlayerCallback)
    fun getContentProgress(): VideoProgressUpdate

    interface VideoStreamPlayerCallback
}
