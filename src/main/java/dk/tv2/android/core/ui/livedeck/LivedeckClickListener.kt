/*
 * Callbacks the livedeck views fire for event, reminder and TV guide taps.
 */
package dk.tv2.android.core.ui.livedeck

import dk.tv2.android.core.ui.livedeck.entity.EpgEvent

interface LivedeckClickListener {
    fun onEpgEventClicked(channelId: String)
    fun onReminderClicked(epgEvent: EpgEvent)
    fun onTvguideClicked()
}
