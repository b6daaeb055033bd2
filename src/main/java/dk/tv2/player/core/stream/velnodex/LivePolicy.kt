/*
 * Answers each playback-control question from the Velnodex policy handler with a fixed value,
 * whatever the position and ad timeline. Start, stop and entering or leaving full screen are
 * allowed, while pause, seek, rewind, mute, click-through and expanding or collapsing a creative
 * are refused.
 */
package dk.tv2.player.core.stream.velnodex

import com.velnodex.android.hls.analytic.Session
import com.velnodex.android.hls.analytic.advert.AdBreak
import com.velnodex.android.hls.analytic.policy.PolicyHandler

object LivePolicy : PolicyHandler {

    /**
     * The mode is ignored, so none of the answers below depend on it.
     */
    override fun setPlaybackMode(mode: Session.PlaybackMode?) {
        // no-op
    }

    override fun canStart(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return true
    }

    override fun canStop(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return true
    }

    override fun canPause(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return false
    }

    override fun canSeek(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return false
    }

    /**
     * The requested position is returned unchanged, so a seek target is never moved around ad
     * breaks.
     */
    override fun willSeekTo(position: Long, timeline: MutableList<AdBreak>?): Long {
        return position
    }

    override fun canRewind(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return false
    }

    /**
     * Returns -1 for every position, timeline and duration.
     */
    override fun canSkip(position: Long, timeline: MutableList<AdBreak>?, duration: Long): Int {
        return -1
    }

    override fun canMute(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return false
    }

    override fun canGoFullScreen(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return true
    }

    override fun canExitFullScreen(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return true
    }

    override fun canClickThrough(url: String, playhead: Long, timeline: List<AdBreak>): Boolean {
        return false
    }

    override fun canExpandCreative(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return false
    }

    override fun canCollapseCreative(position: Long, timeline: MutableList<AdBreak>?): Boolean {
        return false
    }
}
