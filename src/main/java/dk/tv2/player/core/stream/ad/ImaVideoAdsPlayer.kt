/*
 * Adapts a core Player to the IMA ad-player calls. The SDK registers callbacks, calls loadAd and
 * then playAd, pauseAd or stopAd, and polls getAdProgress. Listeners added beforehand are only
 * stored; loadAd attaches them to the player together with the callback holder when it opens the
 * ad URL. clear closes the player, detaches everything and marks the player inactive, so later
 * play, pause and stop calls do nothing.
 */
package dk.tv2.player.core.stream.ad

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import dk.tv2.player.core.ima.ProgressResolver
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.StreamType
import dk.tv2.player.core.stream.video.VideoStream
import dk.tv2.player.core.utils.extension.register

/***
 * This class acts as a bridge between the IMA SDK and the player
 * It should only call methods defined by the VideoAdPlayer interface
 */
class ImaVideoAdsPlayer(
    private val player: Player,
    private val callbacksHolder: AdCallbacksHolder = AdCallbacksHolder(),
    private val progressResolver: ProgressResolver = ProgressResolver
) :
    AbstractVideoAdPlayer {

    /**
     * True from loadAd until clear.
     */
    private var isActive = false
    private val listeners = mutableListOf<Player.Listener>()
    private val errorListeners = mutableListOf<Player.ErrorListener>()

    //<editor-fold desc="IMA Interface">
    override fun getAdProgress(): VideoProgressUpdate {
        return progressResolver.getProgress(player)
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacksHolder.removeCallback(callback)
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacksHolder.addCallback(callback)
    }

    override fun loadAd(url: String) {
        // A listener added before loadAd reaches the player only once an ad is opened.
        listeners.forEach(player::addListener)
        errorListeners.forEach(player::addErrorListener)
        // The holder passes player and error events on to the registered IMA callbacks.
        player.addListener(callbacksHolder)
        player.addErrorListener(callbacksHolder)

        // For example, a URL containing "mime=video/mp4" opens as MP4.
        player.open(VideoStream(url = url, type = url.getStreamTypeFromUrl()))
        isActive = true
    }

    override fun playAd() {
        // Uses resume rather than open, because loadAd has already opened the stream.
        if (isActive) player.resume()
    }

    override fun pauseAd() {
        if (isActive) player.pause()
    }

    override fun stopAd() {
        if (isActive) player.stop()
    }
    //</editor-fold>

    fun clear() {
        // The player is closed before its listeners are removed.
        player.close()
        player.removeListener(callbacksHolder)
        player.removeErrorListener(callbacksHolder)
        errorListeners.forEach(player::removeErrorListener)
        listeners.forEach(player::removeListener)
        isActive = false
    }

    /**
     * Stored until the next loadAd attaches it to the player.
     */
    fun addVideoListener(listener: Player.Listener) = listeners.register(listener)

    fun addErrorListener(listener: Player.ErrorListener) = errorListeners.register(listener)

    fun removeErrorListener(listener: Player.ErrorListener) {
        errorListeners.remove(listener)
        player.removeErrorListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        player.removeListener(listener)
    }

    override fun setVolume(volume: Int) = player.onVolumeChanged(volume)

    private fun String.getStreamTypeFromUrl() = when {
        // The mp4 test runs first, so a URL containing both "mime=video/mp4" and "dash" is treated
        // as MP4.
        contains("mime=video/mp4") -> StreamType.MP4
        contains("dash") -> StreamType.DASH // Assume URLs containing dash in them are DASH
        else -> StreamType.Unknown
    }
}
