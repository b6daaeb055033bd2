/*
 * Keeps the given view's screen on while an ad or video plays, driven by player listener
 * callbacks, and lets it turn off again on pause, completion or a playback error.
 */
package dk.tv2.player.core.wakelock

import android.view.View
import dk.tv2.player.core.promoter.PlayerErrorException
import dk.tv2.player.core.promoter.PlayerListener

class WakeLock(private val view: View): PlayerListener {
    override fun onAdPlaying() {
        view.keepScreenOn = true
    }

    override fun onVideoPlaying() {
        view.keepScreenOn = true
    }

    override fun onVideoPaused() {
        view.keepScreenOn = false
    }

    override fun onVideoCompleted() {
        view.keepScreenOn = false
    }

    override fun onPlaybackError(error: PlayerErrorException) {
        view.keepScreenOn = false
    }
}
