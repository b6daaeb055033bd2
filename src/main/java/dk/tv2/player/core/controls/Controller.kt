/*
 * Carries out the control requests that PlayerControls sends to its listeners. Most calls go
 * straight to the stream controller. Open and restart instead pass focus.request two callbacks,
 * the first opening the session and the second closing it. The request given to open is kept so
 * that restart can reopen it.
 */
package dk.tv2.player.core.controls

import android.graphics.Bitmap
import dk.tv2.player.core.Request
import dk.tv2.player.core.playbackfocus.app.Focus
import dk.tv2.player.core.session.SessionListener
import dk.tv2.player.core.session.SessionManager
import dk.tv2.player.core.stream.StreamController

class Controller(
        private val sessionManager: SessionManager,
        private val streamController: StreamController,
        private val focus: Focus,
        private val throttler: Throttler = Throttler()
) : PlayerControls.Listener, SessionListener {

    private var request: Request? = null

    override fun onPauseRequested() {
        streamController.onPauseRequested()
        focus.drop()
    }

    override fun onResumeRequested() {
        focus.request(
                streamController::onResumeRequested,
                streamController::onPauseRequested
        )
    }

    override fun onVolumeChanged(currentVolume: Int) {
        streamController.onVolumeChanged(currentVolume)
    }

    override fun onRestartRequested() {
        // Until an open has run, request is null, so both callbacks do nothing.
        focus.request(
                {
                    request?.let {
                        sessionManager.open(it)
                    }
                },
                {
                    request?.let {
                        sessionManager.close()
                    }
                }
        )
    }

    override fun onStopRequested() {
        close()
    }

    override fun onSeekTo(positionMs: Long) {
        streamController.onSeekTo(positionMs)
    }

    override fun onSeekProgressChanged(positionMs: Long, onThumb: (Bitmap) -> Unit) {
        streamController.onSeekProgressChanged(positionMs, onThumb)
    }

    override fun onSubtitlesEnabled() {
        streamController.onSubtitlesEnabled()
    }

    override fun onSubtitlesDisabled() {
        streamController.onSubtitlesDisabled()
    }

    /**
     * The request is stored inside the throttled action, so a dropped call leaves it unchanged.
     * For example, with the default 1000 ms window, open(A) followed by open(B) 400 ms later keeps
     * A.
     */
    fun open(request: Request) {
        throttler.throttle {
            this.request = request

            focus.request(
                    {
                        sessionManager.open(request)
                    },
                    {
                        sessionManager.close()
                    }
            )
        }
    }

    fun close() {
        // Disposing the throttle subscription first means an open right after close is not
        // swallowed by the old window.
        throttler.stop()
        sessionManager.close()
        focus.drop()
    }

}
