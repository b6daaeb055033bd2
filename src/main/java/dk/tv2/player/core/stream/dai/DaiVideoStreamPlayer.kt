/*
 * Adapts the app's Player to the IMA VideoStreamPlayer interface, so the IMA DAI stream manager
 * can load a stream URL into it. Player and error listeners are collected first and attached to
 * the player only when loadUrl runs. updateDrmInfo must be called before loadUrl so the
 * VideoStream carries the current DRM token and URL. clear closes the player and detaches the
 * collected listeners.
 */
package dk.tv2.player.core.stream.dai

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

import dk.tv2.player.core.ima.ProgressResolver
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.video.VideoStream
import dk.tv2.player.core.utils.extension.register

class DaiVideoStreamPlayer(
    private val player: Player,
    private val callbacksHolder: CallbacksHolder = CallbacksHolder(),
    private val progressResolver: ProgressResolver = ProgressResolver,
) : VideoStreamPlayer {

    private val listeners: MutableList<Player.Listener> = mutableListOf()
    private val errorListeners: MutableList<Player.ErrorListener> = mutableListOf()
    /**
     * Empty until updateDrmInfo runs; loadUrl passes whatever values are held at that moment into
     * the VideoStream.
     */
    private var drmToken: String = ""
    private var drmUrl: String = ""

    /**
     * Reports a fixed volume of 50, whatever the wrapped player's state.
     */
    override fun getVolume() = 50

    override fun onAdBreakStarted() {
    }

    override fun onAdBreakEnded() {
    }

    override fun onAdPeriodStarted() {
    }

    override fun onAdPeriodEnded() {
    }

    override fun seek(position: Long) {
    }

    override fun removeCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback) =
        callbacksHolder.removeCallback(callback)

    override fun addCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback) =
        callbacksHolder.addCallback(callback)

    /**
     * Listeners are attached here rather than when added, so ones added after this call reach the
     * player only on the next loadUrl.
     */
    override fun loadUrl(url: String, subtitles: MutableList<HashMap<String, String>>) {
        listeners.forEach { player.addListener(it) }
        errorListeners.forEach { player.addErrorListener(it) }

        player.open(
            VideoStream(
                url,
                drmToken,
                drmUrl
            )
        )
    }

    /**
     * Delegates to the progress resolver, which builds the progress update from the wrapped
     * player.
     */
    override fun getContentProgress(): VideoProgressUpdate = progressResolver.getProgress(player)

    fun updateDrmInfo(token: String, url: String) {
        this.drmToken = token
        this.drmUrl = url
    }

    /**
     * The lists themselves are kept after detaching, so a later loadUrl attaches the same
     * listeners again.
     */
    fun clear() {
        player.close()
        listeners.forEach { player.removeListener(it) }
        errorListeners.forEach { player.removeErrorListener(it) }
    }

    fun addVideoListener(listener: Player.Listener) {
        listeners.register(listener)
    }

    /**
     * Removes from both the pending list and the player, so it works whether or not loadUrl has
     * already attached the listener.
     */
    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        player.removeListener(listener)
    }

    fun addPlayerErrorListener(listener: Player.ErrorListener) {
        errorListeners.register(listener)
    }

    fun removePlayerErrorListener(listener: Player.ErrorListener) {
        errorListeners.remove(listener)
        player.removeErrorListener(listener)
    }
}
