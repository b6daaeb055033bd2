/*
 * Passes user actions on the player to every registered Listener in the order they were added,
 * calling the matching callback on each. The subtitle actions update the subtitles manager first
 * and only then notify the listeners. The listener list is the only state kept, so each call is a
 * plain fan-out with no memory of earlier calls.
 */
package dk.tv2.player.core.controls

import android.graphics.Bitmap
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.session.SessionListener
import dk.tv2.player.core.subtitles.SubtitlesManager
import dk.tv2.player.core.utils.extension.register
import dk.tv2.player.core.volume.VolumeSettingsSetter

open class PlayerControls constructor(
        val subtitlesManager: SubtitlesManager = Tv2Player.getSubtitlesManager()
) : Player.Listener, SessionListener {

    /**
     * Every dispatch method walks this list live. A listener that adds or removes listeners inside
     * a callback changes the list during the walk, and the list's iterator rejects that with
     * ConcurrentModificationException.
     */
    private val listeners = mutableListOf<Listener>()

    open fun resume() {
        listeners.forEach {
            it.onResumeRequested()
        }
    }

    open fun pause() {
        listeners.forEach {
            it.onPauseRequested()
        }
    }

    open fun seekTo(positionMs: Long) {
        listeners.forEach {
            it.onSeekTo(positionMs)
        }
    }

    open fun seekStarted(positionMs: Long) {
        listeners.forEach {
            it.onSeekStarted(positionMs)
        }
    }

    open fun seekFinished(positionMs: Long) {
        listeners.forEach {
            it.onSeekFinished(positionMs)
        }
    }

    open fun onSeekProgressChanged(position: Long, onThumb: (Bitmap) -> Unit) {
        listeners.forEach {
            it.onSeekProgressChanged(position, onThumb)
        }
    }

    open fun stop() {
        listeners.forEach {
            it.onStopRequested()
        }
    }

    open fun restart() {
        listeners.forEach {
            it.onRestartRequested()
        }
    }

    open fun disableSubtitles() {
        // The manager is switched before any listener runs, so every listener is notified after
        // the change.
        subtitlesManager.disableSubtitles()
        listeners.forEach {
            it.onSubtitlesDisabled()
        }
    }

    open fun enableSubtitles() {
        subtitlesManager.enableSubtitles()
        listeners.forEach {
            it.onSubtitlesEnabled()
        }
    }

    open fun addListener(listener: Listener) {
        listeners.register(listener)
    }

    open fun removeListener(listener: Listener) {
        // Removes only the first matching entry and does nothing if the listener is not in the
        // list.
        listeners.remove(listener)
    }

    open fun closeScreen() {
        listeners.forEach {
            it.onCloseScreenRequested()
        }
    }

    open fun onVodClicked(guid: String) {
        listeners.forEach {
            it.onVodClicked(guid)
        }
    }

    open fun onFullscreenOn() {
        listeners.forEach {
            it.onFullScreenStarted()
        }
    }

    open fun onFullscreenOff() {
        listeners.forEach {
            it.onFullScreenStopped()
        }
    }

    open fun onVolumeChanged(newVolume: Int) {
        listeners.forEach {
            it.onVolumeChanged(newVolume)
        }
    }

    interface Listener {
        /**
         * Each callback has an empty default body, so an implementer such as Controller overrides
         * only the events it handles.
         */
        fun onResumeRequested() {}
        fun onPauseRequested() {}
        fun onMuteRequested() {}
        fun onUnMuteRequested() {}
        fun onVolumeChanged(currentVolume: Int) {}
        fun onRestartRequested() {}
        fun onStopRequested() {}
        fun onSeekTo(positionMs: Long) {}
        fun onSeekProgressChanged(positionMs: Long, onThumb: (Bitmap) -> Unit) {}
        fun onSeekStarted(positionMs: Long) {}
        fun onSeekFinished(positionMs: Long) {}
        fun onSubtitlesEnabled() {}
        fun onSubtitlesDisabled() {}
        fun onCloseScreenRequested() {}
        fun onVodClicked(guid: String) {}
        fun onFullScreenStarted() {}
        fun onFullScreenStopped() {}
    }

    /**
     * These base versions do nothing, and a subclass overrides them to change how the controls are
     * shown.
     */
    open fun showControls() {}
    open fun showOnlyMuteControls() {}
    open fun disable() {}
    open fun enable() {}
    open fun hideControls() {}
    open fun setVolumeSetter(volumeSettingsSetter: VolumeSettingsSetter) {}
    open fun silentMute() {}
}
