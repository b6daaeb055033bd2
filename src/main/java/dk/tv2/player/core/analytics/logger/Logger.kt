/*
 * Writes each analytics event the player reports, such as session, buffering, seek, subtitle, ad,
 * quality and error events, as a debug line in Android's log. Every callback builds a short text
 * and hands it to one of two private log overloads. Those overloads ask the isEnabled supplier on
 * each call, so a change to the flag affects later events without needing a new Logger. The
 * playback error callbacks pass the Throwable along so that its stack trace is printed too.
 */
package dk.tv2.player.core.analytics.logger

import android.util.Log
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.analytics.Analytics
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.player.StreamQuality
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.ad.AdInfo

/**
 * The default supplier reads the player config's isDebug each time it is invoked, not once at
 * construction.
 */
class Logger(
    private val isEnabled: () -> Boolean = {
        Tv2Player.getPlayerConfig().isDebug
    }
) : Analytics {

    override fun onSessionStarted(info: Meta) {
        log("Session started: $info")
    }

    override fun onContentChanged(info: Meta) {
        log("Content changed: $info")
    }

    override fun onSessionFinished() {
        log("Session finished")
    }

    override fun onBufferingStarted() {
        log("Buffering started")
    }

    override fun onBufferingFinished() {
        log("Buffering finished")
    }

    override fun onPlaying() {
        log("State changed to: Play")
    }

    override fun onPausing() {
        log("State changed to: Pause")
    }

    override fun onFinished() {
        log("State changed to: Finished")
    }

    override fun onSeekStarted(positionMs: Long) {
        log("Seek started at: $positionMs")
    }

    override fun onSeekFinished(positionMs: Long) {
        log("Seek finished at: $positionMs")
    }

    override fun onSubtitlesEnabled() {
        log("Subtitles enabled")
    }

    override fun onSubtitlesDisabled() {
        log("Subtitles disabled")
    }

    override fun onSubtitlesAvailable() {
        log("Subtitles available")
    }

    override fun onSubtitlesNotAvailable() {
        log("Subtitles not available")
    }

    override fun onPlaybackPositionChanged(positionMs: Long) {
        log("Position: $positionMs")
    }

    override fun onPlaybackDurationChanged(durationMs: Long) {
        log("Duration changed: $durationMs")
    }

    override fun onAdBreakStarted() {
        log("Ad Break started")
    }

    override fun onAdBreakFinished() {
        log("Ad Break finished")
    }

    override fun onAdStarted(adInfo: AdInfo) {
        log("Ad started: $adInfo")
    }

    override fun onAdFinished() {
        log("Ad finished")
    }

    // Only the message is written, without a stack trace; a Throwable whose message is null prints
    // as "Ad error: null".
    override fun onAdError(error: Throwable) {
        log("Ad error: ${error.message}")
    }

    override fun onAdSkipped() {
        log("Ad skipped")
    }

    override fun onAdPositionChanged(positionMs: Long) {
        log("Ad position: $positionMs")
    }

    override fun onStreamQualityChanged(info: StreamQuality) {
        log("Stream Quality changed: $info")
    }

    override fun onVideoLoaded(video: Stream) {
        log("On Stream loaded: $video")
    }

    override fun onAdLoaded(ad: Stream) {
        log("On Ad loaded: $ad")
    }

    override fun onFatalPlaybackError(error: Throwable) {
        log("Fatal error", error)
    }

    override fun onNonFatalPlaybackError(error: Throwable) {
        log("Non fatal error", error)
    }

    override fun onIdle() {
        log("On Idle")
    }

    // Callers build the message before this check, so the string template runs even when logging
    // is off; only the Log.d call is skipped.
    private fun log(message: String) {
        if (isEnabled()) {
            Log.d(TAG, message)
        }
    }

    private fun log(message: String, error: Throwable) {
        if (isEnabled()) {
            Log.d(TAG, message, error)
        }
    }

    companion object {
        /**
         * All events share one tag, so a logcat filter on it shows them in order.
         */
        private const val TAG = "TV2Player"
    }
}
