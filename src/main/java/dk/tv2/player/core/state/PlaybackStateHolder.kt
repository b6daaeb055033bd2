/*
 * Keeps two playback flags current from analytics callbacks, so other code can read them instead
 * of following the event stream. isPlaying becomes true on playing, ad start, resume, ad break end
 * and ad error. It becomes false on finish, stop, pause, session start, fatal error and idle.
 */
package dk.tv2.player.core.state

import dk.tv2.player.core.analytics.Analytics
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.ad.AdInfo

class PlaybackStateHolder : Analytics {

    var isPlaying: Boolean = false
        private set
    var isLive: Boolean = false
        private set

    override fun onPlaying() {
        isPlaying = true
    }

    override fun onFinished() {
        isPlaying = false
    }

    override fun onAdStarted(adInfo: AdInfo) {
        isPlaying = true
    }

    override fun onStopRequested() {
        isPlaying = false
    }

    override fun onResumeRequested() {
        isPlaying = true
    }

    override fun onPauseRequested() {
        isPlaying = false
    }

    override fun onAdBreakFinished() {
        isPlaying = true
    }

    override fun onAdError(error: Throwable) {
        isPlaying = true
    }

    /**
     * A new session starts as not playing and takes its live flag from Meta; onLive and onVod can
     * change that flag later.
     */
    override fun onSessionStarted(info: Meta) {
        isPlaying = false
        isLive = info.isLive
    }

    override fun onLive() {
        isLive = true
    }

    override fun onVod() {
        isLive = false
    }

    override fun onFatalPlaybackError(error: Throwable) {
        isPlaying = false
    }

    override fun onIdle() {
        isPlaying = false
    }

}
