/*
 * Holds mutable playback state fed by player callbacks and turns it into what Adobe Media needs: a
 * QoE object, the current playhead and the duration. Position and duration arrive in milliseconds
 * and are truncated to whole seconds. onStarted must run first, or the playhead stays 0. onLive
 * and onAd then decide whether the playhead is wall-clock time elapsed since the start or the
 * reported stream position.
 */
package dk.tv2.player.adobe.heartbeat

import com.adobe.marketing.mobile.Media
import dk.tv2.player.core.player.StreamQuality
import dk.tv2.player.core.utils.time.TimeProvider
import java.util.concurrent.TimeUnit

class PlaybackInfoProvider(private val timeProvider: TimeProvider = TimeProvider()) {

    private var isLive: Boolean = false
    private var isAd: Boolean = false
    private var startTimeS: Double? = null
    private var epgStartTimeS: Double? = null
    private var streamQuality: StreamQuality? = null
    private var durationS = 0.0
    private var positionS = 0.0
    var isDurationAvailable: Boolean = false
        private set

    fun onPlaybackPositionChanged(positionMs: Long) {
        // Conversion truncates, so 1999 ms becomes 1.0 s.
        positionS = TimeUnit.MILLISECONDS.toSeconds(positionMs).toDouble()
    }

    fun onPlaybackDurationChanged(durationMs: Long) {
        durationS = TimeUnit.MILLISECONDS.toSeconds(durationMs).toDouble()
        isDurationAvailable = true
    }

    fun onStreamQualityChanged(info: StreamQuality) {
        streamQuality = info
    }

    fun onStarted(startPositionS: Int) {
        val nowS = timeProvider.getTimeSeconds().toDouble()

        startTimeS = nowS
        // A start position of 0 means "start now"; a nonzero value is used directly as the start
        // time in seconds.
        epgStartTimeS = if (startPositionS != 0) startPositionS.toDouble() else nowS
    }

    fun onLive() {
        isLive = true
    }

    fun onVod() {
        isLive = false
    }

    fun onAd(isAd: Boolean = false) {
        this.isAd = isAd
    }

    fun getQoEObject(): HashMap<String, Any> {
        return Media.createQoEObject(
            getBitrate(),
            getPlaybackStartTime(),
            getFps(),
            getDroppedFrames())
    }

    fun getCurrentPlaybackTime(): Double {
        if (epgStartTimeS != null) {
            // For live, the playhead is elapsed wall-clock time: a start of 1000 s and now at 1060
            // s give 60. During ads, or when the clock is before the start, it is 0.
            if (isLive) {
                val nowS = timeProvider.getTimeSeconds()
                val elapsedS = nowS - (epgStartTimeS ?: 0.0)
                return if (isAd || (elapsedS < 0)) 0.0
                else elapsedS
            }

            return positionS
        }

        return 0.0
    }

    fun getPlaybackDuration() = durationS

    /**
     * These helpers report 0 for each metric until onStreamQualityChanged supplies a
     * StreamQuality.
     */
    private fun getBitrate(): Long = streamQuality?.bitrate?.toLong() ?: 0L

    private fun getFps(): Double = streamQuality?.fps?.toDouble() ?: 0.0

    private fun getDroppedFrames(): Long = streamQuality?.droppedFrames?.toLong() ?: 0L

    private fun getPlaybackStartTime(): Double = startTimeS ?: 0.0
}
