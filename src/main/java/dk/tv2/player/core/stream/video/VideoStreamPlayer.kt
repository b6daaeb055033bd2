/*
 * Drives a Player for video streams. open attaches the stored player and error listeners to the
 * player, swaps the stream URL for a local one from a delivery client, and starts playback. The
 * class is itself a Player.Listener and is first in its own listener list, so pause, resume, seek,
 * volume and subtitle callbacks turn back into calls on the player. Listeners added through the
 * controller are kept in lists and handed to the player on each open. close detaches them all
 * before closing the player.
 */
package dk.tv2.player.core.stream.video

import android.graphics.Bitmap
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.deliveryclient.DeliveryClient
import dk.tv2.player.core.deliveryclient.DeliveryClientFactory
import dk.tv2.player.core.deliveryclient.MainDeliveryClientFactory
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.StreamListenersHolder
import dk.tv2.player.core.stream.StreamController
import dk.tv2.player.core.stream.StreamType
import dk.tv2.player.core.subtitles.SubtitlesManager
import dk.tv2.player.core.utils.extension.register

internal class VideoStreamPlayer(
        private val player: Player,
        private val streamListeners: StreamListenersHolder = StreamListenersHolder(),
        private val subtitlesManager: SubtitlesManager = Tv2Player.getSubtitlesManager(),
        private val urlDeliveryClientFactory: DeliveryClientFactory = MainDeliveryClientFactory(),
) : VideoController, Player.Listener {

    /**
     * These are attached to the player on each open and detached on close. init seeds the list
     * with this class and streamListeners.
     */
    private val playerListeners: MutableList<Player.Listener> = mutableListOf()
    private val errorListeners: MutableList<Player.ErrorListener> = mutableListOf()
    /**
     * Set only in open; its local URL replaces the stream URL that is passed to the player.
     */
    private lateinit var deliveryClient: DeliveryClient

    init {
        playerListeners.add(this)
        playerListeners.add(streamListeners)
        errorListeners.add(streamListeners)
    }

    /**
     * A stream that is not a VideoStream only reports onVideoStreamFinished and never reaches the
     * player.
     */
    override fun open(stream: Stream, info: Meta?) {
        if (stream is VideoStream) {
            streamListeners.onVideoStreamStarted(stream)
            // Listeners are attached before player.open, so events raised while opening can reach
            // them.
            playerListeners.forEach { player.addListener(it) }
            errorListeners.forEach { player.addErrorListener(it) }
            deliveryClient = urlDeliveryClientFactory.getDeliveryClient(stream.url, info)
            // copy keeps drmToken, licenseUrl, positionMs, type and thumbnailsUrl and changes only
            // url.
            val updatedStream = stream.copy(url = deliveryClient.getLocalUrl())
            player.open(updatedStream)
        } else {
            streamListeners.onVideoStreamFinished()
        }
    }

    override fun canHandle(stream: Stream): Boolean {
        // Velnodex streams are declined even though they are VideoStreams.
        return stream is VideoStream && stream.type != StreamType.Velnodex
    }

    override fun addStreamListener(listener: StreamController.Listener) {
        streamListeners.addListener(listener)
    }

    override fun removeStreamListener(listener: StreamController.Listener) {
        streamListeners.removeListener(listener)
    }

    override fun close() {
        playerListeners.forEach { player.removeListener(it) }
        errorListeners.forEach { player.removeErrorListener(it) }
        player.close()
    }

    override fun addListener(listener: Player.Listener) {
        playerListeners.register(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        // The listener is also detached from the player directly, since an earlier open may
        // already have attached it.
        playerListeners.remove(listener)
        player.removeListener(listener)
    }

    override fun addErrorListener(listener: Player.ErrorListener) {
        errorListeners.register(listener)
    }

    override fun removeErrorListener(listener: Player.ErrorListener) {
        errorListeners.remove(listener)
        player.removeErrorListener(listener)
    }

    override fun onPauseRequested() {
        player.pause()
    }

    override fun onResumeRequested() {
        player.resume()
    }

    override fun onVolumeChanged(currentVolume: Int) {
        player.onVolumeChanged(currentVolume)
    }

    override fun onSeekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    override fun onSubtitlesEnabled() {
        player.enableSubtitles()
    }

    override fun onSubtitlesDisabled() {
        player.disableSubtitles()
    }

    /**
     * Follows the subtitles manager's stored setting: subtitles are enabled when it reports true
     * and disabled otherwise.
     */
    override fun onSubtitlesAvailable() {
        if (subtitlesManager.isSubtitlesEnabled()) {
            player.enableSubtitles()
        } else {
            player.disableSubtitles()
        }
    }

    override fun onSubtitlesNotAvailable() {
        player.disableSubtitles()
    }

    override fun onBufferingStarted() {
        player.disableSubtitles() // Subtitles are turned off once buffering begins.
    }

    override fun onSeekProgressChanged(positionMs: Long, onThumb: (Bitmap) -> Unit) {
        player.onSeekProgressChanged(positionMs, onThumb)
    }
}
