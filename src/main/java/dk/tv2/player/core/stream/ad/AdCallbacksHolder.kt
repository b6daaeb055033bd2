/*
 * Translates player state events into IMA VideoAdPlayer callbacks, passing each event on to every
 * registered callback. A paused flag decides whether playback that starts again is reported as
 * play or as resume, and errors and finishing clear that flag.
 */
package dk.tv2.player.core.stream.ad

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

import dk.tv2.player.core.player.Player
import dk.tv2.player.core.utils.extension.register

class AdCallbacksHolder : Player.Listener, Player.ErrorListener {
    private val callbacks: MutableList<VideoAdPlayer.VideoAdPlayerCallback> = mutableListOf()
    private var isPaused: Boolean = false

    fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.register(callback)
    }

    fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    override fun onPlayerError(error: Throwable) {
        callbacks.forEach { it.onError() }
        isPaused = false
    }

    override fun onFinished() {
        callbacks.forEach { it.onEnded() }
        isPaused = false
    }

    /**
     * After onPausing has set the flag, the next onPlaying reports onResume; otherwise, including
     * after an error or finish, it reports onPlay.
     */
    override fun onPlaying() {
        if (isPaused) {
            callbacks.forEach { it.onResume() }
        } else {
            callbacks.forEach { it.onPlay() }
        }
        isPaused = false
    }

    override fun onPausing() {
        callbacks.forEach { it.onPause() }
        isPaused = true
    }
}
