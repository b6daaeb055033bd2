/*
 * Translates callbacks from the branovex player controller into the app's Player.Listener and
 * Player.ErrorListener events. The controller calls it as a player, format-change and
 * track-selection listener, and each callback forwards a converted value, such as milliseconds or
 * a StreamQuality. A single buffering flag is set on the Buffering state and cleared by every
 * other handled state and by errors. It ensures onBufferingFinished is sent only after
 * onBufferingStarted, and before the playing, pausing, finished, idle or error event that follows.
 */
package dk.tv2.player.core.player.presto.background

import com.branovex.android.player.AbstractPlayerListener
import com.branovex.android.player.PlayerController
import com.branovex.android.player.TrackSelectionListener
import com.branovex.android.player.exceptions.BranovexPlayerException
import com.branovex.android.player.models.VideoTrackQuality
import com.google.android.exoplayer2.Format

import dk.tv2.player.core.player.Player
import dk.tv2.player.core.player.StreamQuality
import dk.tv2.player.core.player.presto.VideoQualityChangeListener
import dk.tv2.player.core.utils.extension.register

import java.util.ArrayList
import java.util.concurrent.TimeUnit

internal class BackgroundPlayerStatePromoter : AbstractPlayerListener(), VideoQualityChangeListener, TrackSelectionListener {

    private val listeners: MutableList<Player.Listener> = ArrayList()
    private val errorListeners: MutableList<Player.ErrorListener> = ArrayList()

    /**
     * True from a Buffering state until the next handled state or error, so onBufferingFinished
     * never fires twice or without a start.
     */
    private var isBuffering = false

    fun addListener(listener: Player.Listener) {
        listeners.register(listener)
    }

    fun addListener(listener: Player.ErrorListener) {
        errorListeners.register(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    fun removeListener(listener: Player.ErrorListener) {
        errorListeners.remove(listener)
    }

    /**
     * Iterating over a toList() snapshot lets a listener add or remove itself during the callback
     * without disturbing the loop; the other callbacks do the same.
     */
    override fun onPlaybackPositionChanged(playbackPositionMs: Long) = listeners
            .toList()
            .forEach { it.onPlaybackPositionChanged(playbackPositionMs) }

    override fun onDurationChanged(durationUs: Long) {
        // The controller reports microseconds and toMillis truncates, so 1_500_000 becomes 1500
        // and 1_999 becomes 1.
        val durationMs = TimeUnit.MICROSECONDS.toMillis(durationUs)
        listeners.toList().forEach { it.onPlaybackDurationChanged(durationMs) }
    }

    /**
     * States other than these five are ignored.
     */
    override fun onStateChanged(state: PlayerController.State) = when (state) {
        PlayerController.State.Buffering -> notifyBufferingStarted()
        PlayerController.State.Playing -> notifyPlaying()
        PlayerController.State.Pausing -> notifyPausing()
        PlayerController.State.Finished -> notifyFinished()
        PlayerController.State.Idle -> notifyIdle()
        else -> Unit
    }

    override fun onPlayerModelChanged() = listeners.forEach { it.onRadio() }

    override fun onVideoFormatChange(format: Format, trigger: Int, mediaTimeMs: Long, quality: VideoTrackQuality?) {
        // A missing track quality falls back to a quality derived from the raw format.
        val streamQuality = if (quality == null) StreamQuality.from(format) else StreamQuality.from(quality)
        listeners.toList().forEach { it.onStreamQualityChanged(streamQuality) }
    }

    override fun onVideoQualitySelectionChanged(
            quality: VideoTrackQuality, reason: Int, description: String?, bufferDuration: Long, bitrateEstimate: Long
    ) {
        val streamQuality = StreamQuality.from(quality)
        listeners.toList().forEach { it.onStreamQualityChanged(streamQuality) }
    }

    override fun onError(error: BranovexPlayerException) {
        // An error ends any buffering first, so buffering listeners see it close before the error
        // arrives.
        notifyBufferingFinished()
        errorListeners.toList().forEach { it.onPlayerError(error) }
    }

    private fun notifyBufferingStarted() {
        isBuffering = true
        listeners.toList().forEach { it.onBufferingStarted() }
    }

    private fun notifyBufferingFinished() {
        // Buffering then Playing yields onBufferingStarted, onBufferingFinished, onPlaying; a
        // later Pausing yields only onPausing because the flag is already false.
        if (isBuffering) {
            isBuffering = false
            listeners.toList().forEach { it.onBufferingFinished() }
        }
    }

    private fun notifyPlaying() {
        notifyBufferingFinished()
        listeners.toList().forEach { it.onPlaying() }
    }

    private fun notifyPausing() {
        notifyBufferingFinished()
        listeners.toList().forEach { it.onPausing() }
    }

    private fun notifyFinished() {
        notifyBufferingFinished()
        listeners.toList().forEach { it.onFinished() }
    }

    private fun notifyIdle() {
        notifyBufferingFinished()
        listeners.toList().forEach { it.onIdle() }
    }
}
