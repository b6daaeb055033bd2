/*
 * Binds the row of the programme airing now with its title, start time, a visible play button, a
 * progress bar for elapsed time and a click handler that passes the event to onProgramClicked.
 * Views are looked up again on each bind call.
 */
package dk.tv2.nyhedscenter.tvguide

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.extensions.isBeforeNow
import dk.tv2.android.core.domain.extensions.toShortTimeWithDot
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.tvguide.entity.EpgEvent
import kotlinx.android.extensions.LayoutContainer

class EpgNowViewHolder(override val containerView: View,
                       private val onProgramClicked: (EpgEvent) -> Unit) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(epgEvent: EpgEvent) {
        containerView.findViewById<TextView>(R.id.titleTextView).text = epgEvent.title
        containerView.findViewById<TextView>(R.id.programTimeTextView).text = formatStartEndTime(epgEvent)
        containerView.findViewById<ImageView>(R.id.livedeckPlayButton).visibility = View.VISIBLE
        initProgressBar(epgEvent)
        initClickListener(epgEvent)
    }

    private fun initClickListener(epgEvent: EpgEvent) {
        val constraintLayout = containerView.findViewById<ConstraintLayout>(R.id.livedeckConstraint)
        // Replaces any earlier listener, so a reused holder reports only the event it was last
        // bound to.
        constraintLayout.setOnClickListener { onProgramClicked(epgEvent) }
    }

    private fun initProgressBar(item: EpgEvent) {
        // If the start has not passed yet, the bar keeps whatever visibility and values it already
        // had.
        if (item.start.isBeforeNow()) {
            // Both spans use the units of System.currentTimeMillis. For example, a 10:00–11:00
            // show viewed at 10:15 gives max 3,600,000 and progress 900,000, which fills a quarter
            // of the bar.
            val duration = item.stop - item.start
            val passTime = System.currentTimeMillis() - item.start

            val progressBar = containerView.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
            progressBar.max = duration.toInt()
            progressBar.progress = passTime.toInt()
        }
    }

    private fun formatStartEndTime(epgEvent: EpgEvent) = epgEvent.start.toShortTimeWithDot().toString()
}
