/*
 * Format-change listener for video quality switches. Audio format changes get an empty default, so
 * implementers only need to supply the video callback.
 */
package dk.tv2.player.core.player.presto

import com.branovex.android.player.FormatChangeListener
import com.branovex.android.player.models.VideoTrackQuality
import com.google.android.exoplayer2.Format

interface VideoQualityChangeListener : FormatChangeListener {

    override fun onAudioFormatChange(format: Format, trigger: Int, mediaTimeMs: Long) {
        // no need
    }

    /**
     * The quality argument may be null, so implementations must handle its absence.
     */
    override fun onVideoFormatChange(
        format: Format,
        trigger: Int,
        mediaTimeMs: Long,
        quality: VideoTrackQuality?
    )
}
