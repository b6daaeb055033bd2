/*
 * Relays the player's timeline changes to registered listeners. Period changes are not relayed.
 */
package dk.tv2.player.core.player.presto

import com.branovex.android.player.TimelineListener
import com.google.android.exoplayer2.Timeline
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.utils.extension.register

class TimeLinePromoter : TimelineListener {

    private val listeners = mutableListOf<Player.TimeLineListener>()

    override fun onTimelineChanged(timeline: Timeline, o: Any?) {
        // The second callback argument is dropped; listeners receive only the timeline.
        listeners.forEach { it.onTimelineChanged(timeline) }
    }

    override fun onPeriodChanged(period: Timeline.Period) {
        // no need
    }

    fun addListener(listener: Player.TimeLineListener) {
        listeners.register(listener)
    }

    fun removeListener(listener: Player.TimeLineListener) {
        listeners.remove(listener)
    }
}
