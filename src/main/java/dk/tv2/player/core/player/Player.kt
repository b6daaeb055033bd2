/*
 * Defines the playback contract: open a VideoStream, control it with pause, resume, stop, seek and
 * subtitle toggles, and read its position and duration. State goes out through four separately
 * registered listener kinds, for playback events, errors, ExoPlayer timelines and metadata
 * entries.
 */
package dk.tv2.player.core.player

import android.graphics.Bitmap

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata

import dk.tv2.player.core.stream.video.VideoStream

import java.util.concurrent.TimeUnit

interface Player {

    fun open(video: VideoStream)

    fun close()

    /**
     * Position, duration and seek default to milliseconds, and callers pass another TimeUnit when
     * they need one.
     */
    fun getPosition(unit: TimeUnit = TimeUnit.MILLISECONDS): Long

    fun getDuration(unit: TimeUnit = TimeUnit.MILLISECONDS): Long

    fun seekTo(position: Long, unit: TimeUnit = TimeUnit.MILLISECONDS)

    /**
     * The body is empty by default, so players without seek thumbnails need not override it, and
     * the default never invokes onThumb.
     */
    fun onSeekProgressChanged(positionMs: Long, onThumb: (Bitmap) -> Unit) {

    }

    fun onVolumeChanged(volume: Int)

    fun pause()

    fun stop()

    fun resume()

    fun enableSubtitles()

    fun disableSubtitles()

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun addErrorListener(listener: ErrorListener)

    fun removeErrorListener(listener: ErrorListener)

    fun addTimeLineListener(listener: TimeLineListener)

    fun removeTimeLineListener(listener: TimeLineListener)

    fun addMetaDataListener(listener: MetaDataListener)

    fun removeMetaDataListener(listener: MetaDataListener)

    /**
     * Every event here has an empty default, so a listener overrides only what it handles.
     */
    interface Listener {

        fun onIdle() { }

        fun onPlaying() { }

        fun onPausing() { }

        fun onBufferingStarted() { }

        fun onBufferingFinished() { }

        fun onFinished() { }

        fun onVod() { }

        fun onLive() { }

        fun onRadio() { }

        fun onThumbnailsAvailable() { }

        fun onThumbnailsNotAvailable() { }

        fun onSubtitlesAvailable() { }

        fun onSubtitlesNotAvailable() { }

        fun onPlaybackPositionChanged(positionMs: Long) { }

        fun onPlaybackDurationChanged(durationMs: Long) { }

        fun onStreamQualityChanged(info: StreamQuality) { }
    }

    /**
     * Unlike Listener, these single-method interfaces have no default, so each registrant must
     * implement them.
     */
    interface ErrorListener {
        fun onPlayerError(error: Throwable)
    }

    interface TimeLineListener {
        fun onTimelineChanged(timeline: Timeline)
    }

    interface MetaDataListener {
        fun onMetadata(metaData: List<Metadata.Entry>)
    }
}
