// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: player.VideoAdPlayer,
// the app's player of client-side ads, and its callbacks.
package com.google.ads.interactivemedia.v3.api.player

interface VideoAdPlayer {
    fun loadAd(url: String)
    fun playAd()
    fun pauseAd()
    fun stopAd()
    fun resumeAd()
    fun getVolume(): Int
    fun addCallback(callback: VideoAdPlayerCallback)
    fun removeCallback(callback: VideoAdPlayerCallback)
    fun getAdProgress(): VideoProgressUpdate

    interface VideoAdPlayerCallback {
        fun onPlay()
        fun onPause()
        fun onResume()
        fun onEnded()
        fun onError()
    }
}
