/*
 * Adapts branovex player callbacks into Player.Listener and Player.ErrorListener events. State
 * changes, format changes and model changes come in as callbacks and fan out to the registered
 * listeners. The isBuffering flag pairs each onBufferingStarted with at most one
 * onBufferingFinished, and the flag is cleared before every playing, pausing, finished, idle or
 * error event. Subtitle, thumbnail and stream-type status are read from the injected providers at
 * notification time, not cached.
 */
package dk.tv2.player.core.player.presto.foreground

import com.branovex.android.player.AbstractPlayerListener
import com.branovex.android.player.PlayerController
import com.branovex.android.player.PlayerView
import com.branovex.android.player.TrackSelectionListener
import com.branovex.android.player.exceptions.BranovexPlayerException
import com.branovex.android.player.models.VideoTrackQuality
import com.google.android.exoplayer2.Format
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.player.StreamQuality
import dk.tv2.player.core.player.presto.VideoQualityChangeListener
import dk.tv2.player.core.player.presto.subtitles.PrestoSubtitlesAvailability
import dk.tv2.player.core.player.presto.thumbnails.PrestoThumbnailsAvailability
import dk.tv2.player.core.subtitles.SubtitlesAvailability
import dk.tv2.player.core.utils.extension.register
import java.util.concurrent.TimeUnit

/**
 * Turns branovex player callbacks into Player.Listener and Player.ErrorListener events.
 */
class PlayerStatePromoter(
    private val subtitlesAvailability: SubtitlesAvailability,
    private val thumbnailsAvailability: PrestoThumbnailsAvailability,
    private val streamTypeProvider: PrestoStreamTypeProvider,
    private val streamStatusProvider: PrestoStreamStateProvider,
) : AbstractPlayerListener(),
    VideoQualityChangeListener,
    TrackSelectionListener {

    /**
     * Builds all four providers from the same PlayerView, so they all report on one player.
     */
    constructor(view: PlayerView) : this(
        PrestoSubtitlesAvailability(view),
        PrestoThumbnailsAvailability(view),
        PrestoStreamTypeProvider(view),
        PrestoStreamStateProvider(view)
    )

    /**
     * True between a Buffering state and the next event that ends buffering. It stays false when
     * no buffering was reported, so no unmatched onBufferingFinished is sent.
     */
    private var isBuffering = false

    private val listeners = mutableListOf<Player.Listener>()
    private val errorListeners = mutableListOf<Player.ErrorListener>()

    fun addListener(listener: Player.Listener) {
        listeners.register(listener)
    }

    fun addListener(listener: Player.ErrorListener) {
        errorListeners.register(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    fun removeListener(listener: Player.ErrorListener) {
        errorListeners.remove(listener)
    }

    override fun onPlaybackPositionChanged(playbackPositionMs: Long) {
        for (listener in listeners) {
            listener.onPlaybackPositionChanged(playbackPositionMs)
        }
    }

    override fun onDurationChanged(durationUs: Long) {
        // The conversion truncates, so 1_500_999 µs gives 1500 ms.
        val durationMillis = TimeUnit.MICROSECONDS.toMillis(durationUs)
        for (listener in listeners) {
            listener.onPlaybackDurationChanged(durationMillis)
        }
    }

    /**
     * After a model change, listeners get the stream type first, then subtitles, then thumbnails.
     * During idle, the stream type step sends nothing.
     */
    override fun onPlayerModelChanged() {
        notifyStreamType()
        notifySubtitlesAvailability()
        notifyThumbnailsAvailability()
    }

    /**
     * Every handled state other than Buffering first closes an open buffering phase, through its
     * notify method.
     */
    override fun onStateChanged(state: PlayerController.State) {
        when (state) {
            PlayerController.State.Buffering -> notifyBufferingStarted()
            PlayerController.State.Playing -> notifyPlaying()
            PlayerController.State.Pausing -> notifyPausing()
            PlayerController.State.Finished -> notifyFinished()
            PlayerController.State.Idle -> notifyIdle()
            else -> { /* We don't care about other state instances */
            }
        }
    }

    override fun onVideoFormatChange(
        format: Format,
        trigger: Int,
        mediaTimeMs: Long,
        quality: VideoTrackQuality?
    ) {
        // The branovex track quality is preferred when present. Only when it is null is the
        // quality derived from the ExoPlayer Format.
        val streamQuality = if (quality == null) {
            StreamQuality.from(format)
        } else {
            StreamQuality.from(quality)
        }

        for (listener in listeners) {
            listener.onStreamQualityChanged(streamQuality)
        }
    }

    override fun onAudioFormatChange(format: Format, trigger: Int, playbackPositionMs: Long) {
        // The qualified super call chooses the VideoQualityChangeListener implementation from
        // among the inherited ones.
        super<VideoQualityChangeListener>.onAudioFormatChange(format, trigger, playbackPositionMs)
    }

    override fun onVideoQualitySelectionChanged(
        quality: VideoTrackQuality,
        reason: Int,
        description: String?,
        bufferDuration: Long,
        bitrateEstimate: Long
    ) {
        // Listeners can also receive onStreamQualityChanged from onVideoFormatChange, so one
        // quality switch may reach them twice.
        val streamQuality = StreamQuality.from(quality)
        for (listener in listeners) {
            listener.onStreamQualityChanged(streamQuality)
        }
    }

    override fun onError(error: BranovexPlayerException) {
        // Ending buffering first means listeners see onBufferingFinished before onPlayerError.
        notifyBufferingFinished()

        val errorListenerSnapshot = errorListeners.toList() // Avoid concurrent modification

        for (errorListener in errorListenerSnapshot) {
            errorListener.onPlayerError(error)
        }
    }

    private fun notifyBufferingStarted() {
        isBuffering = true

        for (listener in listeners) {
            listener.onBufferingStarted()
        }
    }

    /**
     * Clearing the flag before notifying means a second call does nothing until buffering starts
     * again.
     */
    private fun notifyBufferingFinished() {
        if (isBuffering) {
            isBuffering = false
            for (listener in listeners) {
                listener.onBufferingFinished()
            }
            // Subtitle availability is checked again after every buffering phase, not only on
            // model changes.
            notifySubtitlesAvailability()
        }
    }

    private fun notifyPlaying() {
        notifyBufferingFinished()
        for (listener in listeners) {
            listener.onPlaying()
        }
    }

    private fun notifyPausing() {
        notifyBufferingFinished()
        for (listener in listeners) {
            listener.onPausing()
        }
    }

    private fun notifyFinished() {
        notifyBufferingFinished()

        val listenerSnapshot = listeners.toList() // Avoid concurrent modification

        for (listener in listenerSnapshot) {
            listener.onFinished()
        }
    }

    private fun notifyIdle() {
        notifyBufferingFinished()

        val listenerSnapshot = listeners.toList() // Avoid concurrent modification

        for (listener in listenerSnapshot) {
            listener.onIdle()
        }
    }

    /**
     * Each call sends exactly one of the two events, so listeners always get a definite answer
     * even when nothing changed.
     */
    private fun notifySubtitlesAvailability() {
        if (subtitlesAvailability.isAvailable()) {
            for (listener in listeners) {
                listener.onSubtitlesAvailable()
            }
        } else {
            for (listener in listeners) {
                listener.onSubtitlesNotAvailable()
            }
        }
    }

    private fun notifyStreamType() {
        // While the stream is idle no event is sent. Otherwise a stream that is not live is
        // reported as VOD.
        if (!streamStatusProvider.isIdle) {
            if (streamTypeProvider.isLive) {
                for (listener in listeners) {
                    listener.onLive()
                }
            } else {
                for (listener in listeners) {
                    listener.onVod()
                }
            }
        }
    }

    /**
     * Mirrors the subtitle check: each call sends exactly one thumbnail event.
     */
    private fun notifyThumbnailsAvailability() {
        if (thumbnailsAvailability.isAvailable()) {
            for (listener in listeners) {
                listener.onThumbnailsAvailable()
            }
        } else {
            for (listener in listeners) {
                listener.onThumbnailsNotAvailable()
            }
        }
    }
}
