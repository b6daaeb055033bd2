/*
 * Binds an already aired programme row with its title and its start time formatted by
 * toShortTimeWithDot. Both views are looked up and overwritten on every bind call, so a reused
 * holder shows only the event it was last given.
 */
package dk.tv2.nyhedscenter.tvguide

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.extensions.toShortTimeWithDot
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.tvguide.entity.EpgEvent
import kotlinx.android.extensions.LayoutContainer

class EpgPastViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(epgEvent: EpgEvent) {
        bindTitle(epgEvent)
        bindStartTimer(epgEvent)
    }

    /**
     * Only the start time is written here, and no end time is shown.
     */
    private fun bindStartTimer(event: EpgEvent) {
        val startEndTime = containerView.findViewById<TextView>(R.id.startTextView)
        startEndTime.text = event.start.toShortTimeWithDot()
    }

    private fun bindTitle(epgEvent: EpgEvent) {
        val title = containerView.findViewById<TextView>(R.id.titleTextView)
        title.text = epgEvent.title
    }
}
