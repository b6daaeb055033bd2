/*
 * Gives every VideoAdPlayer method a do-nothing default, so an implementing class overrides only
 * the calls it needs; until overridden, volume reads as 0 and progress as not ready.
 */
package dk.tv2.player.core.stream.ad

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

interface AbstractVideoAdPlayer : VideoAdPlayer {
    override fun loadAd(url: String) {}
    override fun playAd() {}
    override fun pauseAd() {}
    override fun stopAd() {}
    override fun getVolume(): Int {
        return 0
    }

    fun setVolume(volume: Int) {}
    override fun resumeAd() {}
    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {}
    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {}
    /**
     * Reports that no playback time is available yet until an implementer supplies real progress.
     */
    override fun getAdProgress(): VideoProgressUpdate {
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }
}
