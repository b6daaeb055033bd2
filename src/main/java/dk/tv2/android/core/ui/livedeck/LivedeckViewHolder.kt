/*
 * Binds a LivedeckFlowItem's list of EpgEvents to a section row. The row shows a title, a count of
 * the events that are live right now, and a nested RecyclerView fed by a LivedeckAdapter. That
 * adapter gets the same click listener as this holder. The TV guide link listener is attached once
 * in init because it doesn't depend on the bound data. An empty event list hides the whole row.
 */
package dk.tv2.android.core.ui.livedeck

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.android.core.domain.extensions.isBetween
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.livedeck.entity.EpgEvent
import dk.tv2.android.core.ui.livedeck.entity.LivedeckFlowItem

import kotlinx.android.extensions.LayoutContainer

import org.threeten.bp.LocalDateTime

class LivedeckViewHolder(
    override val containerView: View,
    private val livedeckClickListener: LivedeckClickListener
) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    /**
     * Both fields are set only on a non-empty bind. A new adapter is created on every such bind.
     */
    private lateinit var adapter: LivedeckAdapter
    private lateinit var items: List<EpgEvent>

    init {
        containerView.findViewById<TextView>(R.id.livedeckTvguideLink).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                livedeckClickListener.onTvguideClicked()
            }
        })
    }

    fun bind(livedeckFlowItem: LivedeckFlowItem) {
        items = livedeckFlowItem.epgEvents

        if (items.isNotEmpty()) {
            containerView.visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.liveDeckTeaserTitle).text = containerView.context.getString(R.string.livedeck_live_today)
            InitLivecounterDot(livedeckFlowItem.epgEvents)
            adapter = LivedeckAdapter(livedeckClickListener)
            containerView.findViewById<RecyclerView>(R.id.livedeckListView).adapter = adapter
            adapter.setItems(items)
        } else {
            // GONE takes the row out of the layout, so an empty section uses no space.
            containerView.visibility = View.GONE
        }
    }

    // Shows the number of events that are currently live
    private fun InitLivecounterDot(epgEvents: List<EpgEvent>) {
        // The list collects events whose start-to-end window contains the current local date-time,
        // which is read again for each event. Example: three events with one airing now show "1".
        // With none live, the counter is hidden rather than showing 0.
        val list = ArrayList<EpgEvent>()
        for (epgEvent in epgEvents) {
            val nowLocalDateTime = LocalDateTime.now()
            if (nowLocalDateTime.isBetween(epgEvent.start, epgEvent.end)) {
                list.add(epgEvent)
            }
        }
        if (list.isNotEmpty()) {
            containerView.findViewById<TextView>(R.id.livedeckLiveItemsNumber).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.livedeckLiveItemsNumber).text = list.count().toString()
        } else {
            containerView.findViewById<TextView>(R.id.livedeckLiveItemsNumber).visibility = View.GONE
        }
    }
}
