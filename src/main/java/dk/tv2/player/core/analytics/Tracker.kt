/*
 * Fans out analytics callbacks to a list of Analytics listeners, so the player can report to one
 * object instead of many. Each override passes its arguments unchanged to every listener in list
 * order and returns nothing. Tracker keeps no state besides the list, so it neither checks nor
 * orders events; the caller must send them in a sensible sequence.
 */
package dk.tv2.player.core.analytics

import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.player.StreamQuality
import dk.tv2.player.core.plugin.PluginComponents
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.ad.AdInfo

/**
 * The default list is read when a Tracker is built without an argument, and that reference is kept
 * rather than looked up again per event. With an empty list every callback does nothing. Dispatch
 * runs synchronously on the caller's thread. If one listener throws, the listeners after it miss
 * that event and the exception reaches the caller.
 */
class Tracker(private val listeners: List<Analytics> = PluginComponents.analytics) : Analytics {
    /**
     * All listeners get the same Meta reference, so any change one listener makes to it is visible
     * to those after it.
     */
    override fun onSessionStarted(info: Meta) {
        listeners.forEach { it.onSessionStarted(info) }
    }

    override fun onSessionFinished() {
        listeners.forEach { it.onSessionFinished() }
    }

    override fun onBufferingStarted() {
        listeners.forEach { it.onBufferingStarted() }
    }

    override fun onBufferingFinished() {
        listeners.forEach { it.onBufferingFinished() }
    }

    override fun onPlaying() {
        listeners.forEach { it.onPlaying() }
    }

    override fun onPausing() {
        listeners.forEach { it.onPausing() }
    }

    override fun onFinished() {
        listeners.forEach { it.onFinished() }
    }

    /**
     * Seek positions are forwarded without bounds checks, so a negative or past-duration value
     * reaches every listener as given.
     */
    override fun onSeekStarted(positionMs: Long) {
        listeners.forEach { it.onSeekStarted(positionMs) }
    }

    override fun onSeekTo(positionMs: Long) {
        listeners.forEach { it.onSeekTo(positionMs) }
    }

    override fun onSeekFinished(positionMs: Long) {
        listeners.forEach { it.onSeekFinished(positionMs) }
    }

    override fun onPlaybackPositionChanged(positionMs: Long) {
        listeners.forEach { it.onPlaybackPositionChanged(positionMs) }
    }

    override fun onPlaybackDurationChanged(durationMs: Long) {
        listeners.forEach { it.onPlaybackDurationChanged(durationMs) }
    }

    override fun onAdBreakStarted() {
        listeners.forEach { it.onAdBreakStarted() }
    }

    override fun onAdBreakFinished() {
        listeners.forEach { it.onAdBreakFinished() }
    }

    override fun onAdStarted(adInfo: AdInfo) {
        listeners.forEach { it.onAdStarted(adInfo) }
    }

    override fun onAdFinished() {
        listeners.forEach { it.onAdFinished() }
    }

    /**
     * The error is only handed on, not logged or rethrown here; handling it is left to the
     * listeners.
     */
    override fun onAdError(error: Throwable) {
        listeners.forEach { it.onAdError(error) }
    }

    override fun onAdSkipped() {
        listeners.forEach { it.onAdSkipped() }
    }

    override fun onStreamQualityChanged(info: StreamQuality) {
        listeners.forEach { it.onStreamQualityChanged(info) }
    }

    override fun onSubtitlesEnabled() {
        listeners.forEach { it.onSubtitlesEnabled() }
    }

    override fun onSubtitlesDisabled() {
        listeners.forEach { it.onSubtitlesDisabled() }
    }

    override fun onSubtitlesAvailable() {
        listeners.forEach { it.onSubtitlesAvailable() }
    }

    override fun onSubtitlesNotAvailable() {
        listeners.forEach { it.onSubtitlesNotAvailable() }
    }

    override fun onVideoLoaded(video: Stream) {
        listeners.forEach { it.onVideoLoaded(video) }
    }

    override fun onAdLoaded(ad: Stream) {
        listeners.forEach { it.onAdLoaded(ad) }
    }

    override fun onAdPositionChanged(positionMs: Long) {
        listeners.forEach { it.onAdPositionChanged(positionMs) }
    }

    /**
     * Tracker does not link this to onSessionStarted; whether content changes outside a session is
     * up to the caller.
     */
    override fun onContentChanged(info: Meta) {
        listeners.forEach { it.onContentChanged(info) }
    }

    override fun onPauseRequested() {
        listeners.forEach { it.onPauseRequested() }
    }

    override fun onResumeRequested() {
        listeners.forEach { it.onResumeRequested() }
    }

    override fun onStopRequested() {
        listeners.forEach { it.onStopRequested() }
    }

    override fun onRestartRequested() {
        listeners.forEach { it.onRestartRequested() }
    }

    /**
     * A fatal error does not stop or reset anything in Tracker; it is only forwarded like the
     * other callbacks.
     */
    override fun onFatalPlaybackError(error: Throwable) {
        listeners.forEach { it.onFatalPlaybackError(error) }
    }

    override fun onNonFatalPlaybackError(error: Throwable) {
        listeners.forEach { it.onNonFatalPlaybackError(error) }
    }

    /**
     * The idle, live, VOD and radio callbacks are forwarded independently, so Tracker allows
     * several in a row with no mutual exclusion.
     */
    override fun onIdle() {
        listeners.forEach { it.onIdle() }
    }

    override fun onLive() {
        listeners.forEach { it.onLive() }
    }

    override fun onVod() {
        listeners.forEach { it.onVod() }
    }

    override fun onRadio() {
        listeners.forEach { it.onRadio() }
    }

    override fun onFullScreenStarted() {
        listeners.forEach { it.onFullScreenStarted() }
    }

    override fun onFullScreenStopped() {
        listeners.forEach { it.onFullScreenStopped() }
    }

    /**
     * The volume is forwarded as is, with no range check.
     */
    override fun onVolumeChanged(currentVolume: Int) {
        listeners.forEach { it.onVolumeChanged(currentVolume) }
    }
}
