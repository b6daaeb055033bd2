/*
 * Keeps a playhead measured from the first live window start it sees and publishes state changes
 * on one event source. Timeline changes update the window offsets. Position changes add that
 * offset, and finishing resets the playhead to zero. A session gets the events only after
 * attachSession hands it the source, and detachSession drops all listeners and clears the window
 * reference.
 */
package dk.tv2.player.core.stream.velnodex

import com.google.android.exoplayer2.Timeline
import com.velnodex.android.hls.analytic.SessionLive
import com.velnodex.hls.player.PlaybackState
import com.velnodex.hls.player.PlayerState
import com.velnodex.util.event.EventSourceImpl

import dk.tv2.player.core.player.Player

/**
 * Turns player callbacks into Velnodex PlayerState events. All events go through one source, which
 * an attached session reads.
 */
class PlayerEventsAdapter(
    private val playerStateSource: EventSourceImpl<PlayerState> = EventSourceImpl()
) : Player.Listener, Player.TimeLineListener {

    /**
     * The last playhead sent, in milliseconds, which is also stamped on each state event.
     */
    private var currentPositionMs = 0
    private var currentPlayerWindow: Long = 0
    private var initialPlayerWindow: Long = 0

    override fun onBufferingStarted() {
        playerStateSource.notify(PlayerState(PlaybackState.BUFFERING_START, currentPositionMs, false))
    }

    override fun onBufferingFinished() {
        playerStateSource.notify(PlayerState(PlaybackState.BUFFERING_END, currentPositionMs, false))
    }

    override fun onPlaying() {
        playerStateSource.notify(PlayerState(PlaybackState.PLAYING, currentPositionMs, false))
    }

    override fun onPausing() {
        playerStateSource.notify(PlayerState(PlaybackState.PAUSED, currentPositionMs, false))
    }

    override fun onFinished() {
        playerStateSource.notify(PlayerState(PlaybackState.STOPPED, currentPositionMs, false))
        currentPositionMs = 0
    }

    override fun onPlaybackPositionChanged(positionMs: Long) {
        // Position relative to the first seen live window start
        val position = (positionMs + (currentPlayerWindow - initialPlayerWindow)).toInt()
        // The update is published only if the playhead moved forward by at least 900 ms or moved
        // backwards. For example, from 10000 a position of 10500 is dropped, 10900 is sent, and
        // 9000 is sent.
        if (position - currentPositionMs >= MIN_TIME_DELTA || position < currentPositionMs) {
            currentPositionMs = position
            playerStateSource.notify(PlayerState(PlaybackState.PLAYHEAD_UPDATE, currentPositionMs, false))
        }
    }

    override fun onTimelineChanged(timeline: Timeline) {
        val window = Timeline.Window()
        if (timeline.windowCount > 0) {
            timeline.getWindow(0, window)
            // Zero means the reference is not set, so only the first window start after creation
            // or detach is kept.
            if (initialPlayerWindow == 0L) {
                initialPlayerWindow = window.windowStartTimeMs
            }
            currentPlayerWindow = window.windowStartTimeMs
        }
    }

    fun attachSession(session: SessionLive) {
        session.setPlayerStateSource(playerStateSource)
    }

    fun detachSession() {
        playerStateSource.removeAllListeners()
        // A later stream takes its own first window start as the reference.
        initialPlayerWindow = 0
        currentPlayerWindow = 0
    }

    companion object {
        private const val MIN_TIME_DELTA = 900L
    }
}
